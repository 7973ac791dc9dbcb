/*
 * Folder screen that shows one thumbnail per folder in a two-column grid and opens the scanning
 * list when a thumbnail is tapped. Each onResume rebuilds image_paths, folder and thumbnail_list
 * after removing the paths named in the latest "Deleted Paths" local broadcast. An empty path list
 * yields no thumbnail, and position_a records where that gap falls so later counts and clicks read
 * the next image_paths entry. Back and toolbar navigation both return to the Searching screen.
 */
package com.draronor.apps.pelvevex.Activity;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.pelvevex.listeners.BackClickListener;
import app.pelvevex.listeners.ItemClickListener;

import com.bumptech.glide.Glide;
import com.draronor.apps.pelvevex.Class.ImageObject;
import com.draronor.apps.pelvevex.Class.Scanners;
import com.draronor.apps.pelvevex.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class FolderActivityView extends AppCompatActivity {



    private RecyclerView recyclerView;

    private int size = 0;
    /**
     * Replaced in onResume by the scanner's folder map itself, so edits made through it reach that
     * map.
     */
    public static HashMap<String, ArrayList<ImageObject>> list = new HashMap<>();
    public static HashMap<String, ArrayList<String>> folderImagefol = new HashMap<>();
    public static ArrayList<String> folder = new ArrayList<>();
    public static ArrayList<String> folderlist = new ArrayList<>();
    private LinearLayout loading_layout, back_btn;
    public static ArrayList<ImageObject> listImage = new ArrayList<>();
    /**
     * Cleared and refilled in onResume; an empty entry here has no thumbnail, which shifts every
     * later adapter position by one.
     */
    public static ArrayList<ArrayList<String>> image_paths = new ArrayList<>();
    private final ArrayList<String> thumbnail_list = new ArrayList<>();
    private Toolbar toolbar;
    private SimpleStringRecyclerViewAdapter rec_adapter;
    /**
     * Paths from the last delete broadcast, removed from the lists on each onResume.
     */
    private ArrayList<String> deleted_images = new ArrayList<>();
    private String selected_folder;
    private boolean selected= false;
    /**
     * Index of the empty image_paths entry met during binding, or 0 when none has been seen yet;
     * reset on each onResume.
     */
    private int position_a=0;

    @Override
    public void onBackPressed() {
        // Opens Searching instead of finishing this screen; super is not called, so the default
        // back handling never runs.
        Intent intent = new Intent(this, Searching.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP); // clear activities above the Searching screen
        startActivity(intent);
    }

    public class SimpleStringRecyclerViewAdapter extends RecyclerView.Adapter<SimpleStringRecyclerViewAdapter.ViewHolder> {

        // owning activity, used by click listeners outside this class
        public final FolderActivityView outer = FolderActivityView.this;
        private List<String> mValues;
        private final Context mContext;

        public SimpleStringRecyclerViewAdapter(Context context, List<String> items) {
            mValues = items;
            mContext = context;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_image, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(final ViewHolder holder, final int position) {

            // Maps an adapter position to an image_paths index. With sizes [2,0,3,4], thumbnails
            // exist for indices 0, 2 and 3. Binding position 1 hits the empty entry, sets
            // position_a to 1 and shows 3, and position 2, being at or past position_a, shows 4.
            if(image_paths.get(position).size()!=0) {
                if (position_a == 0) {
                    Log.d("hujs", "" + image_paths.get(position).size());
                    holder.countTextView.setText(image_paths.get(position).size() + " Picture");
                } else if (position >= position_a) {
                    Log.d("hujd", "" + image_paths.get(position+1).size());
                    holder.countTextView.setText(image_paths.get(position+1).size() + " Picture");
                } else {
                    Log.d("huj", "" + image_paths.get(position).size());
                    holder.countTextView.setText(image_paths.get(position).size() + " Picture");
                }
            }else{
                position_a=position;
                Log.d("hujf", "" + image_paths.get(position+1).size());
                holder.countTextView.setText(image_paths.get(position+1).size() + " Picture");
            }
            // selected switches every cell between selection mode (check mark shown, image tinted
            // with a translucent colour) and normal mode (no check mark, no tint).
            if(selected)
            {
                holder.check_img.setVisibility(View.VISIBLE);
                holder.mImageView.setColorFilter(Color.argb(65, 64, 66, 1));
            }
            else{
                holder.check_img.setVisibility(View.GONE);
                holder.mImageView.setColorFilter(Color.TRANSPARENT);

            }
            // ItemClickListener applies the same empty-entry shift when the cell is tapped.
            holder.mImageView.setOnClickListener(new ItemClickListener(this, position));
            // load the thumbnail with black placeholders and a scale-only transformation
            Glide.with(holder.mImageView.getContext())
                    .load(mValues.get(position)).placeholder(R.color.black).error(R.color.black)
                    .fitCenter().dontAnimate().into(holder.mImageView);
            findViewById(R.id.loadingPanel).setVisibility(View.GONE);

        }



        @Override
        public int getItemCount() {
            return mValues.size();
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            public final View mView;
            public final ImageView mImageView;
            public final TextView countTextView;
            public final ImageView check_img;


            public ViewHolder(View view) {
                super(view);
                mView = view;
                mImageView = (ImageView) view.findViewById(R.id.image);
                countTextView = (TextView) view.findViewById(R.id.folder_counts);
                check_img = (ImageView) view.findViewById(R.id.check_img);
                check_img.setVisibility(View.GONE);
            }

            @Override
            public String toString() {
                return super.toString();
            }
        }
    }

    @SuppressLint("ResourceType")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // FLAG_SECURE keeps the window out of screenshots and off non-secure displays.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,WindowManager.LayoutParams.FLAG_SECURE);
        setContentView(R.layout.list_activity);
        final SharedPreferences sharedPreferences = getSharedPreferences("file", MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // Both flags in the "file" preferences are reset to false each time this screen is
        // created.
        editor.putBoolean("pause", false);
        editor.putBoolean("buttonclick", false);

        editor.apply();
        // apply updates the in-memory values at once, so these reads already see false.
        Log.i("-------------", "List 1 : pause : " + sharedPreferences.getBoolean("pause", false));

        Log.i("-------------", "List 2 : btn : " + sharedPreferences.getBoolean("buttonclick", false));

        this.recyclerView = (RecyclerView) findViewById(R.id.recyclerview);
        this.loading_layout = (LinearLayout) findViewById(R.id.loading_layout);
        this.back_btn = (LinearLayout) findViewById(R.id.back_btn);
        this.toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(this.toolbar);
        getSupportActionBar().setTitle(getString(R.string.folder));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        // The up arrow goes through onBackPressed, so it has the same Searching target as the back
        // key.
        toolbar.setNavigationOnClickListener(new BackClickListener(this));
        PreferenceManager.getDefaultSharedPreferences(this).edit();
    }

    /**
     * Receives "Deleted Paths" broadcasts while registered; each one replaces the deleted path
     * list and folder name, and the next onResume applies them.
     */
    public BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent)
        {

            deleted_images=intent.getStringArrayListExtra("Deleted List");
            selected_folder= intent.getStringExtra("folder_name");

        }
    };

    @Override
    public void onDestroy()
    {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver);

        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Cleared before the grid is rebound, so the gap is found again for the new lists.
        position_a=0;
        LocalBroadcastManager.getInstance(this).registerReceiver(receiver, new IntentFilter("Deleted Paths"));
        this.size = getIntent().getIntExtra("size", 0);
        // These lists are static, so the clear is seen by every instance and by code that reads
        // them through the class, such as ItemClickListener.
        folder.clear();
        image_paths.clear();
        thumbnail_list.clear();
        // Assigns the map itself rather than a copy, so the removals below change the scanner's
        // map.
        list = Scanners.folderImage;
        for(String name:deleted_images) {
            try {
                // A missing folder key or any other failure is printed and skipped, so one bad
                // name does not stop the rest.
                list.get(selected_folder).remove(name);
            }catch (Exception e){
                e.printStackTrace();
            }
        }
        for(String key:list.keySet())
        {

            list.get(key).size();

        }
        // folderlist is added by reference, so the removals in the next loop change it as well.
        image_paths.add(folderlist);
        for(ArrayList<String> key: image_paths)
        {
            try {
                for(String y:deleted_images) {
                    key.remove(y);
                }
                // An empty list throws here, and the catch skips it, so it gets no thumbnail and
                // no folder entry; that is the gap position_a accounts for.
                final String str=key.get(0);
                thumbnail_list.add(str);
                String arr[] = str.split("/");
                // Keeps the text after the last '/': for "/x/Pics/a.jpg" the last segment "a.jpg"
                // has 5 chars, so the substring is "a.jpg".
                folder.add(str.substring(str.length() - arr[arr.length - 1].length()));
            }catch (Exception e){
                e.printStackTrace();
            }
        }


            // A fresh two-column adapter is built on every resume over the rebuilt thumbnail_list.
            this.recyclerView.setLayoutManager(new GridLayoutManager(this,2));
            rec_adapter = new SimpleStringRecyclerViewAdapter(this, thumbnail_list);
            recyclerView.setAdapter(rec_adapter);
    }
}
