/*
 * Shows the pictures of one folder picked on the folder screen and lets the user buy and run a
 * restore of the selected ones. onCreate binds the views, starts billing, registers the purchase
 * flow and loads the restore product's inventory. It then takes this folder's path list from
 * Super_Folder's static lists and hands it, with the views and checkout, to a background listing
 * task. A successful purchase with a non-empty selection swaps in a loading animation, runs the
 * restore task and records the purchase in preferences. Going back broadcasts the saved paths
 * locally and reopens the folder screen.
 */
package com.draronor.apps.pelvevex.Activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieProperty;
import com.airbnb.lottie.SimpleColorFilter;
import com.airbnb.lottie.model.KeyPath;
import com.airbnb.lottie.value.LottieValueCallback;
import com.draronor.apps.pelvevex.Class.App_class;
import com.draronor.apps.pelvevex.Class.Asynctask_superlist;
import com.draronor.apps.pelvevex.R;

import org.solovyev.android.checkout.ActivityCheckout;
import org.solovyev.android.checkout.Checkout;
import org.solovyev.android.checkout.EmptyRequestListener;
import org.solovyev.android.checkout.Inventory;
import org.solovyev.android.checkout.Purchase;

import java.util.ArrayList;

public class Super_List extends AppCompatActivity {


    /**
     * Built when the instance is created, started in onCreate and stopped in onDestroy;
     * onActivityResult forwards results to it so purchases can finish.
     */
    private final ActivityCheckout mCheckout = Checkout.forActivity( Super_List.this,App_class.get().getBilling());

    private Toolbar toolbar;
    public int SELECT_IMAGE = 1;
    private LinearLayout after_loading_layout;
    public Button show;
    private LinearLayout selection_layout;
    private LinearLayout select_all_btn;
    private LinearLayout deselect_all_btn;

    public RecyclerView recyclerview;
    private LinearLayout btn_layout;
    private Dialog dialog_rest;
    private LinearLayout delete_btn;
    private LinearLayout restore_btn;
    public RelativeLayout rec_layoutx;
    private Dialog dialog;
    public ImageView image_main;
    private LinearLayout loading_layout;
    public LottieAnimationView lottieAnimationView;
    public AsyncTask asyncTask;

    /**
     * Set in onCreate from Super_Folder.folderl at the same position used for the path list, and
     * sent as "folder_name" when going back.
     */
    public static String folder_namex;

    public float p;
    public String ps;

    private Inventory mInventory;
    private ArrayList<String> folder = new ArrayList<>();
    /**
     * These lists are static, so every instance shares them and they outlive this activity;
     * selected_pathn is cleared in onCreate and gates the restore in PurchaseListener.
     */
    public static ArrayList<String> selected_pathn =  new ArrayList<>();
    public static ArrayList<String> saved_selected_pathn =  new ArrayList<>();
    public static ArrayList<Integer> selected_positionn =  new ArrayList<>();
    /**
     * When false on back press, the current selection is discarded before leaving.
     */
    public static boolean clickedn=false;
    public static int folder_sizen=0;

    private Asynctask_superlist asynctask_superlist;

    public  ArrayList<String> mod = new ArrayList<>();

    public String productone = "delete_all";
    public String producttwo = "restore_all_images_folder";


    public String jsons;


    @SuppressLint("ResourceType")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // FLAG_SECURE blocks screenshots and hides the content in the recent-apps view; the screen
        // stays on while long loads run.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_super__list);
        // Must run before setSupportActionBar(toolbar) and before the listing task gets its views.
        // Until then every view field is null.
        init();
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowTitleEnabled(false);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            toolbar.setNavigationIcon(R.drawable.md_nav_back);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        // start() connects billing before the purchase flow and inventory are made from this
        // checkout.
        mCheckout.start();
        mCheckout.createPurchaseFlow(new PurchaseListener());
        mInventory = mCheckout.makeInventory();

        // Query the inventory for the restore product
        Inventory.Request request = Inventory.Request.create();
        request.loadAllPurchases();
        // Asks only for the single in-app product producttwo, along with all owned purchases.
        request.loadSkus("inapp", producttwo);
        mInventory.load(request, new InventoryCallback());

        // Assigned before any purchase can succeed, because PurchaseListener writes through this
        // static field.
        App_class.sharedPref_restore_ = getSharedPreferences("sp", MODE_PRIVATE);
        selected_pathn.clear();
        selected_positionn.clear();
        // With no folders loaded, folder stays empty and no listing task is created, leaving
        // asynctask_superlist null; onPause repeats this size check for that reason.
        if (Super_Folder.picture_pathz.size() > 0) {
            // A missing extra falls back to 0; for example positionv 2 selects the third path list
            // and, below, the third folder name.
            int pos1 = getIntent().getIntExtra("positionv", 0);
            folder = Super_Folder.picture_pathz.get(pos1);
        }else {
            folder = new ArrayList<>();
        }
        if (Super_Folder.picture_pathz.size()> 0) {
            folder_namex = Super_Folder.folderl.get(getIntent().getIntExtra("positionv", 0));
            asynctask_superlist = new Asynctask_superlist(Super_List.this, mCheckout, producttwo, folder, select_all_btn, deselect_all_btn, restore_btn, delete_btn, recyclerview, toolbar, rec_layoutx, lottieAnimationView, show, loading_layout, after_loading_layout, btn_layout);
            if (asynctask_superlist.getStatus() == AsyncTask.Status.RUNNING) {
                asynctask_superlist.cancel(true);
            }else{
                asynctask_superlist.execute();
            }
        }
    }
    /**
     * Binds each view field by id; an id absent from the layout would leave its field null.
     */
    public void init() {
        toolbar = findViewById(R.id.toolbar_list);
        after_loading_layout = findViewById(R.id.after_loading_layout);
        show = findViewById(R.id.show);
        selection_layout = findViewById(R.id.selection_layout);
        select_all_btn = findViewById(R.id.select_all_btn);
        deselect_all_btn = findViewById(R.id.deselect_all_btn);
        recyclerview = findViewById(R.id.recyclerview);
        btn_layout = findViewById(R.id.btn_layout);
        delete_btn = findViewById(R.id.delete_btn);
        restore_btn = findViewById(R.id.restore_btn);
        loading_layout = findViewById(R.id.loading_layout);
        lottieAnimationView = findViewById(R.id.lottieAnimationView);
        rec_layoutx = findViewById(R.id.rec_layoutx);
        image_main = findViewById(R.id.image_main);
    }

    /**
     * Receives the outcome of the purchase flow created in onCreate.
     */
    public class PurchaseListener extends EmptyRequestListener<Purchase> {

        private PurchaseListener() {}

        @Override
        public void onSuccess(Purchase purchase) {


            // A purchase with nothing selected only shows a toast; no restore runs and no
            // preference is written.
            if (selected_pathn.size() != 0) {


                // Hides the picture list and shows the loading area in its place.
                toolbar.setBackgroundResource(R.color.colorPrimary);
                rec_layoutx.setVisibility(View.GONE);
                loading_layout.setVisibility(View.VISIBLE);


                // The white color is resolved here so it can tint the animation below.
                int colorValue = ContextCompat.getColor(Super_List.this, R.color.white);


                SimpleColorFilter colorFilter = new SimpleColorFilter(colorValue);
                // "**" matches every key path, so colorValue is applied to each layer of the
                // animation.
                lottieAnimationView.addValueCallback(new KeyPath("**"), LottieProperty.COLOR_FILTER, new LottieValueCallback<>(colorFilter));
                lottieAnimationView.setAnimation(R.raw.retore);
                lottieAnimationView.setVisibility(View.VISIBLE);
                // The restore task reads Asynctask_superlist's static images and rec_adapter, plus
                // the views it must show or hide when done.
                new Asynctask_superlist.RestoreBackground(Super_List.this, Asynctask_superlist.images, Asynctask_superlist.rec_adapter, lottieAnimationView, loading_layout, after_loading_layout, btn_layout, restore_btn, show).execute();


                App_class.sharedPref_restore_ = getSharedPreferences("sp", MODE_PRIVATE);

                SharedPreferences.Editor editor = App_class.sharedPref_restore_.edit();


                // Marks the restore purchase under key "buy_bar" in the "sp" file; apply() writes
                // it in the background.
                editor.putString("buy_bar", "rest_purchase");

                editor.apply();


            }else {
                Toast.makeText(Super_List.this,"Please select picture",Toast.LENGTH_LONG).show();
            }
        }


        @Override
        public void onError(int response, Exception e) {
        }


    }
    /**
     * Gets the inventory load started in onCreate; onLoaded does nothing with the products.
     */
    public class InventoryCallback implements Inventory.Callback {

        private InventoryCallback() {}

        @Override
        public void onLoaded(Inventory.Products result) {
        }
    }


    @Override
    public void onBackPressed() {

        if(!clickedn){

            selected_pathn.clear();
        }
        // Receivers registered for the "Deleted Paths" action get saved_selected_pathn and the
        // folder name.
        Intent intent = new Intent("Deleted Paths");
        intent.putExtra("Deleted List", saved_selected_pathn);
        intent.putExtra("folder_name", folder_namex);


        // Local broadcast to every registered receiver whose filter matches
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
        Intent folderIntent = new Intent(Super_List.this, Super_Folder.class);

        // Passes back the "sizex" and "sx" extras this screen was started with, as "size" and "s";
        // missing values become 0 and null.
        folderIntent.putExtra("size", getIntent().getIntExtra("sizex", 0));
        folderIntent.putExtra("s", getIntent().getStringExtra("sx"));

        // The folder screen is started before this one finishes; super.onBackPressed then runs on
        // an already finishing activity.
        startActivity(folderIntent);
        finish();
        super.onBackPressed();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Lets the checkout finish a purchase flow that returned through an activity result.
        mCheckout.onActivityResult(requestCode, resultCode, data);


    }

    @Override
    public void onDestroy() {
        // Releases the billing connection before the activity is torn down.
        mCheckout.stop();

        super.onDestroy();
    }

    @Override
    public void onPause() {
        // Same check as onCreate, so the task exists here; it is cancelled on every pause,
        // interrupting it if running.
        if (Super_Folder.picture_pathz.size() > 0) {

            asynctask_superlist.cancel(true);
        }


        super.onPause();
    }


}
