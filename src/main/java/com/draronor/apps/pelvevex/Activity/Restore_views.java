/*
 * Opens the paths saved by Hidden_photos under "Arraylist_imagespath" in a swipeable ViewPager,
 * starting at the page named by the "position" extra. getArrayList reads the list back from the
 * default SharedPreferences, reversing the Gson JSON that saveArrayList wrote.
 */
package com.draronor.apps.pelvevex.Activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.draronor.apps.pelvevex.R;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class Restore_views extends AppCompatActivity {



    public FullScreenImageAdapter adapter;
    public ViewPager viewPager;

    @SuppressLint("SourceLockedOrientationActivity")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_restore_views);

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }


        viewPager =  findViewById(R.id.pager);
        ArrayList<String> aList = new ArrayList<>();

        // Replaces the empty list above; the result is null if the key was never saved.
        aList = getArrayList("Arraylist_imagespath");

        adapter=new FullScreenImageAdapter(Restore_views.this, aList);


        viewPager.setAdapter(adapter);

        // This runs once in onCreate, so returning to the screen keeps the page the user swiped
        // to. The default is the first page.
        Intent i = getIntent();
        int position = i.getIntExtra("position", 0);
        viewPager.setCurrentItem(position);

    }

    @Override
    public void onStart() {
        super.onStart();


    }
    /**
     * Returns null when key is absent, because the default is null and Gson turns null input into
     * null. A saved empty list comes back as an empty ArrayList.
     */
    public ArrayList<String> getArrayList(String key){
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        Gson gson = new Gson();
        String json = prefs.getString(key,null);
        Type type = new TypeToken<ArrayList<String>>() {}.getType();
        return gson.fromJson(json, type);
    }
}
