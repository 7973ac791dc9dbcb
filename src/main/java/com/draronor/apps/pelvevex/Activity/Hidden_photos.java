/*
 * Shows the files recovered into a restore folder as a two-column grid, or an empty-state panel
 * when the folder has no matching files. onCreate sets up the toolbar and back button, picks the
 * folder through SessionManagement, and calls FetchImages. FetchImages lists the folder through
 * ImageFileFilter and isImageFile and builds one Model per file for RecyclerViewAdapter. It also
 * saves the same paths as JSON with saveArrayList so Restore_views can page through them. The list
 * arra must exist before FetchImages runs, since FetchImages appends to it and returns it.
 */
package com.draronor.apps.pelvevex.Activity;

import android.annotation.SuppressLint;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.NativeAdLayout;
import com.google.gson.Gson;
import com.draronor.apps.pelvevex.Class.App_class;
import com.draronor.apps.pelvevex.Class.FacebookAdsX;
import com.draronor.apps.pelvevex.Class.Model;
import com.draronor.apps.pelvevex.Class.RecyclerViewAdapter;
import com.draronor.apps.pelvevex.Class.SessionManagement;
import com.draronor.apps.pelvevex.Fragment.MainFragment;
import com.draronor.apps.pelvevex.R;

import java.io.File;
import java.io.FileFilter;
import java.util.ArrayList;
import java.util.Locale;

public class Hidden_photos extends AppCompatActivity {

    public File[] listFile;
    /**
     * Full paths of the listed files in grid order, rebuilt on each FetchImages call; this is the
     * value written to preferences.
     */
    public ArrayList<String> imagePaths;
    /**
     * Models backing the grid. FetchImages fills this same object and returns it, so the
     * assignment in onCreate leaves the reference unchanged.
     */
    public ArrayList<Model> arra;
    public String path;
    public GridLayoutManager layoutManager;
    public RecyclerView recyclerView;

    public ImageView img_found;
    public ImageView img_notfound;
    public TextView tv_found;
    public TextView tv_notfound;
    public Button back_btn;
    public ImageView img;

    public FrameLayout frameLayout;
    public LinearLayout img_notfound_layout, img_found_layout;
    public NativeAdLayout native_ad_container_hid;

    private static final String ADMOB_AD_UNIT_ID = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";

    @Override
    @SuppressLint("ResourceType")
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hidden_photos);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        TextView toolbar_title = (TextView) toolbar.findViewById(R.id.toolbar_title);
        setSupportActionBar(toolbar);

        toolbar_title.setText(getString(R.string.view_restore_pictures));


        getSupportActionBar().setDisplayShowTitleEnabled(false);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });


        img_found = findViewById(R.id.img_found);
        img_notfound = findViewById(R.id.img_notfound);
        tv_found = findViewById(R.id.tv_found);
        tv_notfound = findViewById(R.id.tv_notfound);
        back_btn = findViewById(R.id.back_btn);
        img_notfound_layout = findViewById(R.id.image_not_found_layout);
        img_found_layout = findViewById(R.id.image_found_layout);
        native_ad_container_hid=findViewById(R.id.native_ad_container_hid);



        // Must run before FetchImages, which adds to this list rather than creating its own.
        arra = new ArrayList<>();
        back_btn.setOnClickListener(new View.OnClickListener() {
            @Override

            public void onClick(View view) {
                onBackPressed();
            }
        });


        SessionManagement pathManagement = new SessionManagement(getApplicationContext());


        // The folder is the user's saved path when isChecked() is true, otherwise a fixed folder
        // under external storage. It is written to a static field, so it replaces the value for
        // everything else in the process that reads MainFragment.RESTORE_DIR.
        if (pathManagement.isChecked()) {
            MainFragment.RESTORE_DIR = pathManagement.getPath();
        } else {
            MainFragment.RESTORE_DIR = Environment.getExternalStorageDirectory().toString() + "/Restored Photos/";

        }

        arra = FetchImages(MainFragment.RESTORE_DIR, native_ad_container_hid);




    }

    /**
     * Fills arra and imagePaths from dirPath and switches between the grid views and the
     * empty-state views. File names are appended straight to dirPath, so dirPath must end with a
     * separator: "/sdcard/Restored Photos/" plus "a.jpg" gives "/sdcard/Restored Photos/a.jpg".
     * Any exception is shown as a toast with its message, and the method still returns arra,
     * possibly only partly filled.
     */
    private ArrayList<Model> FetchImages(String dirPath, NativeAdLayout native_ad_container_hid) {
        String targetPath = dirPath;

        String file_name = "";


        recyclerView = findViewById(R.id.recycler_view);

        View view = getWindow().getDecorView().getRootView();

        // Builds the ad helper from this screen's placement id, its container and the window's
        // root view. The object is not kept in a field.
        new FacebookAdsX(this, App_class.hidden_native_fb,native_ad_container_hid, view);



        imagePaths = new ArrayList<>();
        ArrayList newlist = new ArrayList<>();

        try {


            File targetDirector = new File(targetPath);

            // listFiles returns null when the folder is missing or cannot be read. Then neither
            // branch below runs, the views keep their layout defaults, and the previously saved
            // list stays in preferences. The order of entries is whatever the file system returns,
            // and it becomes the grid order.
            File[] files = targetDirector.listFiles(new ImageFileFilter());


            if (files != null) {

                for (int i = 0; i < files.length; i++) {


                    newlist.add(files[i].getName());


                }


                if (newlist.size() != 0) {
                    for (int i = 0; i < newlist.size(); i++) {

                        file_name = targetPath + newlist.get(i);



                        Log.d("REST", file_name);


                        arra.add(new Model(file_name));
                        imagePaths.add(file_name);


                    }

                    // Restore_views reads this key back. An empty folder saves an empty list
                    // below, so no paths of deleted files stay saved.
                    saveArrayList(imagePaths, "Arraylist_imagespath");

                    // Hides every empty-state view, including the back button, and shows the grid
                    // layout.
                    img_notfound.setVisibility(View.GONE);
                    tv_notfound.setVisibility(View.GONE);
                    img_found.setVisibility(View.GONE);
                    tv_found.setVisibility(View.GONE);
                    img_notfound_layout.setVisibility(View.GONE);
                    back_btn.setVisibility(View.GONE);
                    img_found_layout.setVisibility(View.VISIBLE);

                    // Two cells per row.
                    layoutManager = new GridLayoutManager(this, 2);

                    recyclerView.setLayoutManager(layoutManager);
                    recyclerView.setHasFixedSize(true);

                    RecyclerViewAdapter adapter = new RecyclerViewAdapter(this, arra, R.layout.restore_list);

                    recyclerView.setNestedScrollingEnabled(true);


                    recyclerView.setAdapter(adapter);

                } else {
                    // Shows the not-found image, text, panel and back button, and hides the found
                    // views.
                    saveArrayList(imagePaths, "Arraylist_imagespath");
                    img_notfound.setVisibility(View.VISIBLE);
                    tv_notfound.setVisibility(View.VISIBLE);


                    back_btn.setVisibility(View.VISIBLE);
                    img_found.setVisibility(View.GONE);
                    tv_found.setVisibility(View.GONE);
                    img_notfound_layout.setVisibility(View.VISIBLE);
                    img_found_layout.setVisibility(View.GONE);

                }
            }


        } catch (Exception e) {


            Toast.makeText(this, e.getMessage(), Toast.LENGTH_SHORT).show();
        }
        return arra;
    }


    /**
     * Matches suffixes on the full path in any case, so "IMG.JPG" is accepted. Besides images
     * it accepts ".0", video and audio endings.
     */
    private boolean isImageFile(String path) {
        path = path.toLowerCase(Locale.ROOT);
        return path.endsWith(".jpg") || path.endsWith(".png") || path.endsWith(".0") || path.endsWith(".jpeg") || path.endsWith(".wmv") || path.endsWith(".mp4") || path.endsWith(".mp3") || path.endsWith(".gif");
    }


    /**
     * Used to filter out the image types
     */

    public class ImageFileFilter implements FileFilter {
        @Override
        public boolean accept(File file) {

            // Directories are rejected, so a subfolder whose name ends in an accepted suffix is
            // never listed.
            if (file.isDirectory()) {
                return false;
            }

            return isImageFile(file.getAbsolutePath());
        }
    }


    /**
     * Stores the list as one Gson JSON string, for example ["/a.jpg","/b.png"], under key in the
     * default SharedPreferences. apply writes to disk in the background, but a read in the same
     * process right after still sees the new value from memory.
     */
    public void saveArrayList(ArrayList<String> list, String key) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        SharedPreferences.Editor editor = prefs.edit();
        Gson gson = new Gson();
        String json = gson.toJson(list);
        editor.putString(key, json);
        editor.apply();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }


}
