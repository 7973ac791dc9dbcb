/*
 * Shows image files in a four-column grid, lets the user select them, and either deletes the
 * selected files or copies them into MainFragment.RESTORE_DIR. The list comes from
 * FolderActivityView.image_paths at the intent's "position" when the "act" extra is "folder", and
 * from Scanners.listImageB when there is no "act" extra. Selection is kept twice: in each
 * ImageObject's check flag and in the static selected_path and selected_position lists. The grid
 * adapter, the select-all and delete handlers and RestoreBackground all read and write these
 * lists. Restoring is gated by a Checkout in-app purchase of PRODUCT_ID, or by a stored "buy_bar"
 * value of "rest_purchase"; mCheckout is built in the constructor, started in onCreate and stopped
 * in onDestroy.
 */
package com.draronor.apps.pelvevex.Activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.pelvevex.listeners.ScanCheckoutListener;
import app.pelvevex.listeners.ScanDismissListener;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieProperty;
import com.airbnb.lottie.SimpleColorFilter;
import com.airbnb.lottie.model.KeyPath;
import com.airbnb.lottie.value.LottieValueCallback;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.gif.GifOptions;
import com.facebook.ads.AdView;
import com.google.gson.Gson;
import com.facebook.ads.NativeAdsManager;
import com.facebook.ads.RewardedVideoAd;
import com.draronor.apps.pelvevex.Class.App_class;
import com.draronor.apps.pelvevex.Class.ImageObject;
import com.draronor.apps.pelvevex.Class.Scanners;
import com.draronor.apps.pelvevex.Fragment.MainFragment;
import com.draronor.apps.pelvevex.R;

import es.dmoral.toasty.Toasty;

import org.solovyev.android.checkout.ActivityCheckout;
import org.solovyev.android.checkout.Billing;
import org.solovyev.android.checkout.Checkout;
import org.solovyev.android.checkout.EmptyRequestListener;
import org.solovyev.android.checkout.Inventory;
import org.solovyev.android.checkout.Purchase;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.Timer;

/**
 * The static fields are shared by every instance of this activity and outlive any one of them, so
 * a selection left in selected_path or selected_position carries over until onBackPressed clears
 * it.
 */
public class Scanning_list extends AppCompatActivity {
    public static ArrayList<String> deleted_imageo = new ArrayList<>();
    /**
     * Loaded in onCreate from the "limit" key of "MyPREFERENCES", which defaults to 100 when the
     * key is absent.
     */
    public static int limit1;
    public static SharedPreferences sharedpreferenceval;
    public int valuesize;
    public SharedPreferences rest_purchase;
    public static int buy_bar_del;
    public GridLayoutManager GridLayoutManager;
    public GridLayoutManager layoutManager;
    public String foldername;
    public ImageView image_main, checkimg;
    public LinearLayout numprog, loaderlayout, delete_btns;
    public Dialog rest_dialog;
    public LottieAnimationView progressViews;
    public SharedPreferences sharedPreferenceh;
    public static int buy_bar;
    public HashMap<String, ArrayList<ImageObject>> lists = new HashMap<>();
    /**
     * images is the list the grid adapter holds. When there is no "act" extra, onCreate makes it
     * the same object as Scanners.listImageB, so clearing or removing entries here changes that
     * shared list as well.
     */
    public ArrayList<ImageObject> images = new ArrayList<>(), imagesS = new ArrayList<>();
    public boolean checkbilling;
    public SimpleStringRecyclerViewAdapter rec_adapter;
    private TextView text_tap, check_txt;
    private LinearLayout btn_layout, text_layout, loading_layout, reward_ads_layout, reward_btn, select_all_btn, restore_btn;
    /**
     * Static so the adapter can reach it as Scanning_list.restore_layout when the first item is
     * selected.
     */
    private static LinearLayout restore_layout;
    private String folder_name;
    private Button back_btn;
    private ArrayList<ImageObject> folder = new ArrayList<>();
    private ArrayList<String> foldersiz = new ArrayList<>();
    private ArrayList<String> newFilePath = new ArrayList<>();
    private ArrayList<String> saved_selected_path = new ArrayList<>();
    /**
     * Paths of the selected images, in the order they were tapped. RestoreBackground copies
     * exactly these paths, and the back button handler set after a restore serializes them.
     */
    private static ArrayList<String> selected_path = new ArrayList<>();
    /**
     * Adapter positions recorded at selection time. The delete handler sorts these and uses them
     * to remove rows from images.
     */
    private static ArrayList<Integer> selected_position = new ArrayList<>();
    private RecyclerView recyclerView;
    private Timer timer;
    private boolean clicked = false;
    /**
     * Set to images.size() in onCreate and again in onResume; onPostExecute subtracts count_copied
     * from it.
     */
    private int folder_size = 0;
    public int size;
    /**
     * These counters are updated on the AsyncTask worker thread during a restore and reset to zero
     * in onPostExecute, so every run starts counting from zero.
     */
    private int count_copied = 0;
    private int count_error = 0;
    private int progress = 0;
    private AdView mAdView;
    private FrameLayout nativeAdLayout;
    public static boolean clickex;
    private Toolbar toolbar;
    private int videosize;
    public NativeAdsManager mNativeAdsManager;
    public RewardedVideoAd mAd;
    public static SharedPreferences sharedpreferences;
    public SharedPreferences sharedpreferenc;
    public String jsons;
    private ArrayList<ImageObject> listImageKB = new ArrayList<>();
    private ArrayList<ImageObject> listImageMB = new ArrayList<>();
    private ArrayList<ImageObject> listImageB = new ArrayList<>();
    public Boolean network;

    private boolean readyToPurchase = false;

    /**
     * The SKU loaded into the inventory in onCreate and matched in PurchaseListener.onSuccess
     * before a restore starts.
     */
    public final static String PRODUCT_ID = "restore_all_images";
    public final ActivityCheckout mCheckout;
    private Inventory mInventory;
    public static ArrayList<ImageObject> imagex = new ArrayList<>();
    private ArrayList<String> foldern = new ArrayList<>();

    /**
     * mCheckout is final, so it has to be built here. It binds the application-wide Billing object
     * from App_class to this activity instance.
     */
    public Scanning_list() {
        Billing billing = App_class.get().getBilling();
        this.mCheckout = Checkout.forActivity(this, billing);
    }


    /*recives changes as the user buys your items*/
    public class PurchaseListener extends EmptyRequestListener<Purchase> {
        private PurchaseListener() {
        }

        /**
         * Ignores any purchase whose sku differs from PRODUCT_ID. For a matching purchase it tints
         * the restore animation, hides the grid and controls, records the purchase in "sp" and
         * starts a restore of the current selection. With an empty selection it only shows a
         * warning and starts nothing.
         */
        @Override
        public void onSuccess(Purchase purchase) {
            if (purchase.sku.equals(PRODUCT_ID)) {
                int colorValue = ContextCompat.getColor(Scanning_list.this, R.color.white);
                SimpleColorFilter colorFilter = new SimpleColorFilter(colorValue);
                // In Lottie, the "**" key path matches every layer, so the white color filter
                // applies to the whole animation.
                KeyPath keyPath = new KeyPath("**");
                LottieValueCallback<ColorFilter> callback = new LottieValueCallback<>(colorFilter);
                progressViews.addValueCallback(keyPath, LottieProperty.COLOR_FILTER, callback);
                progressViews.setAnimation(R.raw.retore);
                if (selected_path.size() != 0) {
                    clickex = true;
                    text_tap.setVisibility(View.INVISIBLE);
                    back_btn.setVisibility(View.INVISIBLE);
                    back_btn.setEnabled(false);
                    toolbar.setBackgroundResource(com.draronor.apps.pelvevex.R.color.colorPrimaryDark);
                    progressViews.setVisibility(View.VISIBLE);
                    // This reassigns the shared App_class preference handle from the "Restore_"
                    // file opened in onCreate to the "sp" file, which is the file restoreClicked
                    // reads.
                    App_class.sharedPref_restore_ = getSharedPreferences("sp", MODE_PRIVATE);
                    SharedPreferences.Editor editor = App_class.sharedPref_restore_.edit();
                    // Once stored, restoreClicked sees "rest_purchase" and restores straight away
                    // instead of showing the purchase dialog again.
                    editor.putString("buy_bar", "rest_purchase");
                    editor.apply();
                    restore_btn.setVisibility(View.GONE);
                    delete_btns.setVisibility(View.GONE);
                    if (rec_adapter != null) {
                        // Clearing the recycled view pool makes the next layout build fresh
                        // holders instead of reusing ones that still show old check marks.
                        recyclerView.getRecycledViewPool().clear();
                        rec_adapter.notifyDataSetChanged();
                    }
                    recyclerView.setVisibility(View.GONE);
                    select_all_btn.setVisibility(View.GONE);
                    loaderlayout.setVisibility(View.VISIBLE);
                    // The copy runs on the AsyncTask executor. onPostExecute later brings the
                    // hidden controls back.
                    new RestoreBackground().execute();
                } else {
                    Toasty.warning(Scanning_list.this, "Please select picture", Toast.LENGTH_SHORT, true).show();
                }

            }
        }

        /**
         * Purchase errors are ignored; the screen stays as it was and no restore starts.
         */
        @Override
        public void onError(int response, Exception e) {

        }
    }

    /**
     * A callback for when the inventory has been loaded.
     */
    public class InventoryCallback implements Inventory.Callback {

        private InventoryCallback() {
        }

        /**
         * The loaded products are not inspected here.
         */
        @Override
        public void onLoaded(Inventory.Products inventory) {

        }
    }

    /**
     * Same "MyPref" file as PREF_FILE.
     */
    private SharedPreferences getPreferenceObject() {
        return getApplicationContext().getSharedPreferences("MyPref", MODE_PRIVATE);
    }

    /**
     * Each call creates a new editor on "MyPref", so the caller has to commit or apply the changes
     * on the editor it got back.
     */
    private SharedPreferences.Editor getPreferenceEditObject() {
        SharedPreferences pref;
        pref = getApplicationContext().getSharedPreferences("MyPref", MODE_PRIVATE);
        return pref.edit();
    }
    /**
     * Java binds && tighter than ||, so the condition reads (Wi-Fi connected) or (mobile
     * connected). A device whose only connection is another network type therefore gets false.
     */
    public boolean isNetworkAvaliables(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
        final android.net.NetworkInfo wifi = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        final android.net.NetworkInfo mobile = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        if (wifi != null && wifi.getState() == android.net.NetworkInfo.State.CONNECTED || mobile != null && mobile.getState() == android.net.NetworkInfo.State.CONNECTED) {
            return true;
        }
        return false;
    }
    public static final String PREF_FILE = "MyPref";
    public static final String PURCHASE_KEY = "purchase";

    /**
     * Returns false when "purchase" was never stored.
     */
    private boolean getPurchaseValueFromPref() {
        return getPreferenceObject().getBoolean(PURCHASE_KEY, false);
    }

    /**
     * commit writes synchronously. onPostExecute calls this with false after every finished
     * restore.
     */
    private void savePurchaseValueToPref(boolean value) {
        getPreferenceEditObject().putBoolean(PURCHASE_KEY, value).commit();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Forwarding the result to mCheckout lets a purchase flow started from this activity
        // receive the billing response.
        super.onActivityResult(requestCode, resultCode, data);
        mCheckout.onActivityResult(requestCode, resultCode, data);
    }

    @SuppressLint("SourceLockedOrientationActivity")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_scanning_list);
        // The portrait lock applies only below Android O; newer versions keep their default
        // orientation.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        // FLAG_SECURE stops screenshots and screen recording of this window and blanks it in the
        // recent-apps view.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        // The order matters: start() has to run before createPurchaseFlow and makeInventory can
        // use the checkout.
        mCheckout.start();
        mCheckout.createPurchaseFlow(new PurchaseListener());
        mInventory = mCheckout.makeInventory();

        // Inventory request for the restore product
        Inventory.Request request = Inventory.Request.create();
        // The request covers owned purchases plus the "inapp" product PRODUCT_ID.
        request.loadAllPurchases();
        request.loadSkus("inapp", PRODUCT_ID);
        InventoryCallback callback = new InventoryCallback();
        mInventory.load(request, callback);

        sharedpreferences = getSharedPreferences ("MyPREFERENCES", Context.MODE_PRIVATE);
        sharedpreferenceval = getSharedPreferences("MyPRE", Context.MODE_PRIVATE);
        // clickex defaults to true when "key" is absent. The restore paths set it to true as well.
        clickex = sharedpreferences.getBoolean("key", true);
        limit1 = sharedpreferences.getInt("limit", 100);

        text_tap = findViewById(R.id.text_tap);
        image_main = findViewById(R.id.image_main);
        back_btn = findViewById(R.id.scan_icon);
        restore_btn = findViewById(R.id.restore_btn);
        loading_layout = findViewById(R.id.loading_layout);
        select_all_btn = findViewById(R.id.select_all_btn);
        checkimg = findViewById(R.id.check);
        check_txt = findViewById(R.id.check_txt);
        // The tag holds the drawable id so the select-all handler can tell the checked state with
        // getTag; the image itself cannot be compared by resource id.
        checkimg.setImageResource(R.drawable.uncheckc);
        checkimg.setTag(R.drawable.uncheckc);
        check_txt.setText(getResources().getString(R.string.select_all));
        recyclerView = findViewById(R.id.recyclerview);
        restore_layout = findViewById(R.id.restore_layout);
        reward_ads_layout = findViewById(R.id.reward_ads_layout);
        reward_btn = findViewById(R.id.reward_btn);
        toolbar = findViewById(R.id.toolbar);
        loaderlayout = findViewById(R.id.loaderlayout);
        progressViews = (LottieAnimationView) findViewById(R.id.progressViews);
        delete_btns = findViewById(R.id.delete_btns);
        // This handle is replaced with the "sp" file as soon as restoreClicked or a successful
        // purchase runs.
        App_class.sharedPref_restore_ = getSharedPreferences("Restore_", Context.MODE_PRIVATE);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowTitleEnabled(false);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }
        toolbar.getNavigationIcon();
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The toolbar's up arrow goes through onBackPressed, so it also opens Searching
                // and clears the selection.
                onBackPressed();
            }
        });
        lists.clear();
        Intent intent = getIntent();
        String act = intent.getStringExtra("act");
        // If "act" is present but is not "folder", neither branch adds anything and the grid stays
        // empty.
        if (act != null) {
            if (act.equals("folder")) {
                images.clear();
                // The position is a precondition: when image_paths is not empty, it must be a
                // valid index into both image_paths and FolderActivityView.folder, or get throws.
                int pos = intent.getIntExtra("position", 0);
                if (FolderActivityView.image_paths.size() > 0) {
                    foldern = FolderActivityView.image_paths.get(pos);
                    foldername = FolderActivityView.folder.get(pos);
                } else {
                    foldern = new ArrayList<>();
                }
                for (String path : foldern) {
                    File file_ = new File(path);
                    // Each file is stored with its path, a display size string, a numeric size and
                    // an unchecked flag. A missing file gets length 0.
                    float sized = Scanners.convertStoragefloat(file_.length());
                    String value = Scanners.convertStoragefor(file_.length());
                    images.add(new ImageObject(path, value,sized,false));
                }
                folder_size = images.size();

            }
        } else {
            // Putting the list through a HashSet drops entries that ImageObject's equals and
            // hashCode treat as the same. The list is refilled in the set's iteration order, not
            // the original order.
            images = Scanners.listImageB;
            Set<ImageObject> s = new HashSet<ImageObject>();
            s.addAll(images);
            images.clear();
            images.addAll(s);
        }
        // The adapter receives images by reference, so later edits to images appear after a
        // notifyDataSetChanged.
        layoutManager = new GridLayoutManager(this, 4);
        rec_adapter = new SimpleStringRecyclerViewAdapter(this, images, restore_btn, delete_btns, size);
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(rec_adapter);

    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed finishes this activity before Searching is opened with CLEAR_TOP.
        // The static selection is then cleared so the next instance starts with nothing selected.
        super.onBackPressed();
        Intent intent = new Intent(Scanning_list.this, Searching.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        selected_path.clear();
        selected_position.clear();
    }

    @Override
    public void onDestroy() {
        // The checkout is stopped before super.onDestroy, while the activity is still valid.
        mCheckout.stop();
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        int postion = getIntent().getIntExtra("position", 0);
        int size = getIntent().getIntExtra("size", 0);
        sharedpreferenc = getSharedPreferences("Mycheck", Context.MODE_PRIVATE);
        Log.d("DESX", "ones   " + images.size());
        // Recomputed on every resume, so it reflects rows removed by deletes.
        folder_size = images.size();
        select_all_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both branches start from an empty selection. Select-all then adds every index in
                // order; for three images selected_position becomes [0, 1, 2].
                selected_path.clear();
                selected_position.clear();
                if (checkimg.getTag().equals(R.drawable.uncheckc)) {
                    for (int i = 0; i < images.size(); i++) {
                        images.get(i).setCheck(true);
                        selected_path.add(images.get(i).getPath());
                        selected_position.add(i);
                    }
                    recyclerView.getRecycledViewPool().clear();
                    rec_adapter.notifyDataSetChanged();
                    Scanning_list.restore_layout.setVisibility(View.VISIBLE);
                    delete_btns.setVisibility(View.VISIBLE);
                    restore_btn.setVisibility(View.VISIBLE);
                    checkimg.setImageResource(R.drawable.checkc);
                    checkimg.setTag(R.drawable.checkc);
                    check_txt.setText(getResources().getString(R.string.deselect_all));
                } else if (checkimg.getTag().equals(R.drawable.checkc)) {
                    for (int i = 0; i < images.size(); i++) {
                        images.get(i).setCheck(false);
                    }
                    recyclerView.getRecycledViewPool().clear();
                    rec_adapter.notifyDataSetChanged();
                    delete_btns.setVisibility(View.GONE);
                    restore_btn.setVisibility(View.GONE);
                    checkimg.setImageResource(R.drawable.uncheckc);
                    checkimg.setTag(R.drawable.uncheckc);
                    check_txt.setText(getResources().getString(R.string.select_all));
                }
            }
        });

        //delete_layout listener
        delete_btns.setOnClickListener(new View.OnClickListener() {
                                           @Override
                                           public void onClick(View v) {
                                               // An empty selection only shows a warning. The pool
                                               // clear and rebind at the end run in both cases.
                                               if (selected_path.size() != 0) {
                                                   int count_deleted = 0;
                                                   try {
                                                       // Positions are sorted ascending and the i-th
                                                       // removal uses position minus i, because each
                                                       // earlier removal shifts the later rows down by one.
                                                       // Selected positions [1, 3] remove index 1 and then
                                                       // index 3 − 1 = 2, which held the row that was
                                                       // originally at 3.
                                                       Collections.sort(selected_position);
                                                       for (int i = 0; i < selected_path.size(); i++) {
                                                           File file1 = new File(selected_path.get(i));
                                                           // A file that cannot be deleted is still removed
                                                           // from the grid below; only successful deletes add
                                                           // to the count.
                                                           if (file1.delete()) {
                                                               count_deleted++;
                                                           }
                                                           images.remove(selected_position.get(i) - i);
                                                           // Boxing with Integer.valueOf selects the
                                                           // remove(Object) overload, so this matches by value
                                                           // rather than removing an element at that index.
                                                           Scanners.folderImage.remove(Integer.valueOf(selected_position.get(i) - i));
                                                           rec_adapter.notifyDataSetChanged();
                                                       }

                                                   } catch (Exception s) {
                                                       Log.d("tg", "" + s.getMessage());
                                                       rec_adapter.notifyDataSetChanged();
                                                   }
                                                   for (ImageObject imageObject : images) {
                                                       imageObject.setCheck(false);
                                                   }
                                                   // The count shown is the number of files actually
                                                   // deleted, not of selected paths.
                                                   Toast.makeText(Scanning_list.this, count_deleted + " " + getResources().getString(R.string.photo_delz), Toast.LENGTH_SHORT).show();
                                                   // After a delete, the flags, both selection lists
                                                   // and the action buttons are all reset together, so
                                                   // nothing stays selected.
                                                   clicked = true;
                                                   selected_position.clear();
                                                   selected_path.clear();
                                                   recyclerView.getAdapter().notifyDataSetChanged();
                                                   delete_btns.setVisibility(View.GONE);
                                                   restore_btn.setVisibility(View.GONE);
                                               } else {
                                                   Toasty.warning(Scanning_list.this, getResources().getString(R.string.pic_select), Toast.LENGTH_SHORT, true).show();
                                               }
                                               recyclerView.getRecycledViewPool().clear();
                                               rec_adapter.notifyDataSetChanged();
                                           }
                                       }
        );

        ///Restore dialog
        restore_btn.setOnClickListener(new ScanRestoreClickListener(this));
        // Rebinding on every resume redraws the check marks from the current flags in images.
        recyclerView.getRecycledViewPool().clear();
        rec_adapter.notifyDataSetChanged();
    }

    /**
     * Runs when the restore button is tapped: restores the selection at once when "buy_bar" in "sp"
     * is "rest_purchase", otherwise shows the purchase dialog.
     */
    public void restoreClicked(ScanRestoreClickListener listener) {
        // The dialog is built on every tap, even when the stored flag means it is never shown.
        rest_dialog = new Dialog(Scanning_list.this);
        rest_dialog.setContentView(R.layout.dialog_cus);
        rest_dialog.setTitle("Custom Dialog Example");
        rest_dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        Button dialogBtn_cancel = (Button) rest_dialog.findViewById(R.id.dbtn);
        Button dialogBtn_buy = (Button) rest_dialog.findViewById(R.id.dbtn1);
        App_class.sharedPref_restore_ = getSharedPreferences("sp", MODE_PRIVATE);
        App_class.sharedPref_restore_.getString("buy_bar", "not_rest_purchase");
        TextView textView_ = rest_dialog.findViewById(R.id.dtext);
        String val = getResources().getString(R.string.pic_rest);
        textView_.setText(val);
        rest_dialog.setCanceledOnTouchOutside(false);
        // listener is the restore button's ScanRestoreClickListener; the dialog's listeners reach this
        // screen through it.
        dialogBtn_cancel.setOnClickListener(new ScanDismissListener(listener));
        dialogBtn_buy.setOnClickListener(new ScanCheckoutListener(listener));
        // The stored "buy_bar" value, defaulting to "not_rest_purchase", is copied into
        // App_class.click_restore_, and the branch below depends on it.
        if (App_class.sharedPref_restore_ != null) {
            App_class.click_restore_ = App_class.sharedPref_restore_.getString("buy_bar", "not_rest_purchase");
        }
        // These are the same steps as PurchaseListener.onSuccess, except that the flag is not
        // written again because it is already stored.
        if (App_class.click_restore_.equals("rest_purchase")) {
            int colorValue = ContextCompat.getColor(Scanning_list.this, R.color.white);
            SimpleColorFilter colorFilter = new SimpleColorFilter(colorValue);
            KeyPath keyPath = new KeyPath("**");
            LottieValueCallback<ColorFilter> callback = new LottieValueCallback<>(colorFilter);
            progressViews.addValueCallback(keyPath, LottieProperty.COLOR_FILTER, callback);
            progressViews.setAnimation(R.raw.retore);
            if (selected_path.size() != 0) {
                clickex = true;
                text_tap.setVisibility(View.INVISIBLE);
                back_btn.setVisibility(View.INVISIBLE);
                back_btn.setEnabled(false);
                toolbar.setBackgroundResource(com.draronor.apps.pelvevex.R.color.colorPrimaryDark);
                progressViews.setVisibility(View.VISIBLE);
                restore_btn.setVisibility(View.GONE);
                delete_btns.setVisibility(View.GONE);
                if (rec_adapter != null) {
                    recyclerView.getRecycledViewPool().clear();
                    rec_adapter.notifyDataSetChanged();
                }
                recyclerView.setVisibility(View.GONE);
                select_all_btn.setVisibility(View.GONE);
                loaderlayout.setVisibility(View.VISIBLE);
                new RestoreBackground().execute();
            } else {
                Toasty.warning(Scanning_list.this, "Please select picture", Toast.LENGTH_SHORT, true).show();
            }

        } else if (App_class.click_restore_.equals("not_rest_purchase")) {
            rest_dialog.show();
        }
    }

    /**
     * The check icon starts unchecked; onBindViewHolder sets the real state for each item.
     */
    public class ViewHolderSimp extends RecyclerView.ViewHolder {
        public ImageView mImageView, check_img;
        public TextView folder_count;

        public ViewHolderSimp(View view) {
            super(view);
            check_img = view.findViewById(R.id.check_img);
            mImageView = view.findViewById(R.id.image);
            check_img.setImageResource(R.drawable.uncheckc);
            folder_count = view.findViewById(R.id.folder_counts);

        }
    }

    /**
     * mValues is the activity's images list itself, not a copy. Selection changes made here go
     * straight into the shared ImageObjects and the static selection lists.
     */
    public class SimpleStringRecyclerViewAdapter extends RecyclerView.Adapter<ViewHolderSimp> {

        /**
         * getItemViewType is not overridden, so viewType is 0, and both branches inflate
         * item_image in any case.
         */
        private static final int ONE_LAYOUT = 0;
        private static final int TWO_LAYOUT = 1;
        public int size, layout;
        private ArrayList<ImageObject> mValues = new ArrayList<>();
        private Context mContext;
        public LinearLayout restore_btn, delete_btn;
        public int inSampleSize = 1;

        public SimpleStringRecyclerViewAdapter(Context mContext, ArrayList<ImageObject> mValues, LinearLayout restore_btn, LinearLayout delete_btn, int size) {
            this.mContext = mContext;
            this.mValues = mValues;
            this.restore_btn = restore_btn;
            this.delete_btn = delete_btn;
            this.size = size;
        }

        /**
         * Multiplies by the screen density; 4 dp at density 2.0 gives 8.0 pixels.
         */
        public float dpToPixels(int dp, Context context) {
            return dp * (context.getResources().getDisplayMetrics().density);
        }
        @Override
        public ViewHolderSimp onCreateViewHolder(ViewGroup parent, int viewType) {

            View view;

            if (viewType == ONE_LAYOUT) {
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_image, parent, false);
            } else {
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_image, parent, false);
            }

            return new ViewHolderSimp(view);
        }
        @Override
        public void onBindViewHolder(final ViewHolderSimp holder,
                                     final int position) {

            final ImageObject item = mValues.get(position);
            // check is the inverse of the item's flag, so the first branch is the one for checked
            // items. They get the check icon and a tint with alpha 65 of 255.
            boolean check = !item.isCheck();
            if (!check) {
                holder.check_img.setImageResource(R.drawable.checkc);
                holder.mImageView.setColorFilter(Color.argb(65,64,66,1));
            } else {
                holder.check_img.setImageResource(R.drawable.uncheckc);
                holder.mImageView.setColorFilter(Color.TRANSPARENT);
            }
            // The listener captures the position from bind time. The notifyDataSetChanged at the
            // end of each tap rebinds every row, which refreshes the captured positions.
            holder.mImageView.setOnClickListener(new View.OnClickListener() {
                                                     @Override
                                                     public void onClick(View v) {
                                                         if (!item.isCheck()) {
                                                             item.setCheck(true);
                                                             holder.check_img.setImageResource(R.drawable.checkc);
                                                             holder.mImageView.setColorFilter(Color.argb(65,64,66,1));
                                                             // The path and position are appended in tap order.
                                                             // The delete handler later sorts the positions but
                                                             // not the paths.
                                                             selected_path.add(mValues.get(position).getPath());
                                                             selected_position.add(position);
                                                             if (selected_path.size() == 0) {
                                                                 delete_btn.setVisibility(View.GONE);
                                                                 restore_btn.setVisibility(View.GONE);
                                                             } else {
                                                                 Scanning_list.restore_layout.setVisibility(View.VISIBLE);
                                                                 delete_btn.setVisibility(View.VISIBLE);
                                                                 restore_btn.setVisibility(View.VISIBLE);
                                                             }
                                                         } else {
                                                             item.setCheck(false);
                                                             holder.check_img.setImageResource(R.drawable.uncheckc);
                                                             holder.mImageView.setColorFilter(Color.TRANSPARENT);
                                                             selected_path.remove(mValues.get(position).getPath());
                                                             // Integer.valueOf makes this remove the stored
                                                             // position value rather than the entry at that
                                                             // index.
                                                             selected_position.remove(Integer.valueOf(position));
                                                             if (selected_path.size() == 0) {
                                                                 delete_btn.setVisibility(View.GONE);
                                                                 restore_btn.setVisibility(View.GONE);
                                                             } else {
                                                                 delete_btn.setVisibility(View.VISIBLE);
                                                                 restore_btn.setVisibility(View.VISIBLE);
                                                             }
                                                         }
                                                         // A full rebind redraws every row, so all check
                                                         // marks and tints match the flags.
                                                         notifyDataSetChanged();

                                                     }
                                                 }
            );
                // Thumbnails are decoded at 150×150 with GIF animation off. The original and the
                // resized result are both cached on disk, a dark placeholder shows while loading,
                // and a green color shows if loading fails.
                Glide.with(holder.mImageView.getContext())
                    .load(item.getPath())
                    .set(GifOptions.DISABLE_ANIMATION, true)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .override(150,150)
                    .placeholder(R.color.black_overlay)
                    .error(android.R.color.holo_green_dark)
                    .dontAnimate()
                    .into(holder.mImageView);
                    // Shows the size string stored on the ImageObject when it was built.
                    holder.folder_count.setText(item.getBytesvalue());

        }

        @Override
        public int getItemCount() {
            // A null list counts as zero items.
            return mValues == null ? 0 : mValues.size();
        }

        public boolean isNetworkAvaliable(Context context) {
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            final android.net.NetworkInfo wifi = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            final android.net.NetworkInfo mobile = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
            if (wifi != null && wifi.getState() == android.net.NetworkInfo.State.CONNECTED || mobile != null && mobile.getState() == android.net.NetworkInfo.State.CONNECTED) {
                return true;
            }
            return false;
        }
    }

    /**
     * For each path in selected_path, it works out a destination name, copies the file into
     * MainFragment.RESTORE_DIR and asks the media scanner to index the copy. When all paths are
     * done, onPostExecute restores the controls on the UI thread.
     */
    @SuppressLint("StaticFieldLeak")
    public class RestoreBackground extends AsyncTask<Void, Void, Void> {
        public File des_file;

        private RestoreBackground() {
        }

        @Override
        public Void doInBackground(Void... voids) {
            try {
                for (String path : selected_path) {
                    String restore_file_path = "";
                    // The last element of the "/" split is the file name.
                    String[] split = path.split("/");

                    File source = new File(path);
                    String extension = getExtension(source.getAbsolutePath());
                    String restore = "";
                    boolean sub = source.getAbsolutePath().endsWith(".jpg");


                     // The suffix checks are case-sensitive. "a.JPG" matches none of them and ends
                     // up in the last branch as "a.JPG.jpg".
                     if (sub) {
                        restore = split[split.length - 1].replace(".jpg", ".jpg");
                    } else if (source.getAbsolutePath().endsWith(".jpeg")){
                         restore = split[split.length - 1].replace(".jpeg", ".jpeg");

                    } else if (source.getAbsolutePath().endsWith(".png")) {
                         // String.replace changes every occurrence, not just the suffix. "v1.0.0"
                         // under the ".0" rule becomes "v1.jpg.jpg", and "x.png.png" becomes
                         // "x.jpg.jpg".
                         restore = split[split.length - 1].replace(".png", ".jpg");
                    }else if (source.getAbsolutePath().endsWith(".0")) {
                         restore = split[split.length - 1].replace(".0", ".jpg");
                    }
                    else if (source.getAbsolutePath().endsWith(".webp")) {
                         restore = split[split.length - 1].replace(".webp", ".jpg");
                    }else if (source.getAbsolutePath().endsWith(".wmv")) {
                         restore = split[split.length - 1].replace(".wmv", ".jpg");
                    }else if (source.getAbsolutePath().endsWith(".mp4")) {
                         restore = split[split.length - 1].replace(".mp4", ".jpg");
                    }else if (source.getAbsolutePath().endsWith(".mp3")) {
                         restore = split[split.length - 1].replace(".mp3", ".jpg");
                    }else if (source.getAbsolutePath().endsWith(".wav")) {
                         restore = split[split.length - 1].replace(".wav", ".jpg");
                    }else if (source.getAbsolutePath().endsWith(".gif")) {
                         restore = split[split.length - 1].replace(".gif", ".jpg");
                    }else if (!extension.endsWith(".")) {
                         String filePath = source.getAbsolutePath();
                         String finalPath = filePath + ".jpg";
                         String[] searchDuplicate = finalPath.split("/");
                         if (finalPath.endsWith(".jpg")) {
                             restore = searchDuplicate[searchDuplicate.length - 1];
                             restore = restore.replace(".jpg", ".jpg");
                         }
                    }


                    // The name is joined to RESTORE_DIR by plain concatenation, so RESTORE_DIR has
                    // to end with a separator. Two sources with the same derived name go to the
                    // same file, and FileOutputStream overwrites the earlier copy.
                    restore_file_path = MainFragment.RESTORE_DIR + restore;
                    String fileNewNameFlag = "";
                    des_file = new File(restore_file_path);
                    try {
                        // If the copy throws, count_error increases and the scan broadcasts and
                        // count_copied are skipped for that file.
                        copyDirectory(source, des_file);
                        Log.d("FRQ", "" + source + " \n " + des_file);
                        try {
                            // The broadcasts ask the media scanner to index the copied file so
                            // that gallery apps can list it.
                            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                            try {
                                fileNewNameFlag = MainFragment.RESTORE_DIR + restore;
                                File file = new File(fileNewNameFlag);
                                intent.setData(Uri.fromFile(file));
                                sendBroadcast(intent);
                                Intent scanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                                        Uri.fromFile(des_file));
                                sendBroadcast(scanIntent);

                                count_copied++;
                                // Integer percentage, multiplied before dividing so it is not
                                // truncated to 0. With 3 of 4 files copied, 3 × 100 / 4 = 75.
                                progress = count_copied * 100 / selected_path.size();
                                publishProgress();

                            } catch (Exception e) {
                                count_error++;
                                e.printStackTrace();
                            }
                        } catch (Exception e) {
                            count_error++;
                            e.printStackTrace();
                        }
                    } catch (Exception err) {
                        count_error++;
                        err.printStackTrace();

                    }
                }
            } catch (Exception err) {
            }
            return null;
        }
        /**
         * Returns the text after the last dot in the whole string. No dot or a null input gives
         * "", and "/a/b.c/d" gives "c/d", because the dot is found in a directory name.
         */
        public String getExtension(String uri) {
            if (uri == null) {
                return "";
            }
            else {
                int dot = uri.lastIndexOf(".");
                if (dot == -1)
                    return "";
                else {
                    return uri.substring(dot + 1);
                }
            }
        }
        /**
         * Only calls super, so progress is computed but nothing here shows it.
         */
        @Override
        public void onProgressUpdate(Void... values) {
            super.onProgressUpdate(values);
        }

        @Override
        public void onPostExecute(Void result) {
            super.onPostExecute(result);
            // onPostExecute runs on the UI thread. The toast reports count_copied before the
            // counters are reset for the next run.
            count_error = folder_size - count_copied;
            back_btn.setVisibility(View.VISIBLE);
            text_tap.setVisibility(View.VISIBLE);
            back_btn.setEnabled(true);
            loaderlayout.setVisibility(View.GONE);
            progressViews.setVisibility(View.GONE);
            loading_layout.setVisibility(View.VISIBLE);
            Toast.makeText(Scanning_list.this, count_copied + " Images Restored to " + MainFragment.RESTORE_DIR, Toast.LENGTH_LONG).show();
            progress = 0;
            count_copied = 0;
            count_error = 0;
            restore_layout.setVisibility(View.GONE);
            // This writes "purchase" = false in "MyPref". It does not touch "buy_bar" in "sp", so
            // later restores still skip the purchase dialog.
            savePurchaseValueToPref(false);
            restore_btn.setVisibility(View.GONE);
            // The flags are cleared but selected_path is left as it was; the back button handler
            // below serializes it.
            for (int i = 0; i < images.size(); i++) {
                images.get(i).setCheck(false);
            }
            // Replaces the back button's listener. It sends the restored paths to Restore_Pictures
            // as a Gson JSON array in the "allrest" extra, for example ["/a/1.jpg","/a/2.png"].
            back_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Gson gson = new Gson();
                    jsons = gson.toJson(selected_path);
                    Log.d("FREE", "" + selected_path.size());
                    Intent intent = new Intent(Scanning_list.this, Restore_Pictures.class);
                    intent.putExtra("allrest", jsons);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                }
            });
        }

        /**
         * A directory is copied recursively, creating each target directory as needed; a file is
         * copied in 1 KB chunks. A mkdirs failure throws IOException. Try-with-resources closes
         * both streams even when the copy fails partway.
         */
        public void copyDirectory(File sourceLocation, File targetLocation) throws IOException {
            if (sourceLocation.isDirectory()) {
                if (!targetLocation.exists() && !targetLocation.mkdirs()) {
                    throw new IOException("Cannot create dir " + targetLocation.getAbsolutePath());
                }
                String[] children = sourceLocation.list();
                for (int i = 0; i < children.length; i++) {
                    copyDirectory(new File(sourceLocation, children[i]), new File(targetLocation, children[i]));
                }
            } else {

                // make sure the parent directory of the target file exists
                File directory = targetLocation.getParentFile();
                if (directory != null && !directory.exists() && !directory.mkdirs()) {
                    throw new IOException("Cannot create dir " + directory.getAbsolutePath());
                }
                try (InputStream in = new FileInputStream(sourceLocation);
                        OutputStream out = new FileOutputStream(targetLocation)) {
                    // Copy the bits from input stream to output stream
                    byte[] buf = new byte[1024];
                    int len;
                    while ((len = in.read(buf)) > 0) {
                        out.write(buf, 0, len);
                    }
                }
            }
        }
    }
}
