/*
 * Shows a grid of file paths handed over in the "allrest" intent extra as a Gson JSON array.
 * onCreate parses the extra into arrays and gives that same list to RecyclerViewRestoreAdapter in
 * a two-column grid. onDestroy clears it.
 */
package com.draronor.apps.pelvevex.Activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.draronor.apps.pelvevex.R;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class Restore_Pictures extends AppCompatActivity {
    public GridLayoutManager GridLayoutManager;
    public RecyclerView.Adapter adapter;
    public ArrayList<String> arrays;
    public RecyclerView recyclerView;

    @SuppressLint("SourceLockedOrientationActivity")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_restore__pictures);


        // Portrait is forced only below API 26.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }


        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        TextView toolbar_title = (TextView) toolbar.findViewById(R.id.toolbar_title);
        setSupportActionBar(toolbar);

        toolbar_title.setText(getString(R.string.show_restore));

        // enabling action bar app icon and behaving it as toggle button
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }


        Drawable dr = toolbar.getNavigationIcon();


        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });


        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        arrays = new ArrayList<>();


        Intent intent = getIntent();


        // The sender must put a JSON array of strings under this key, for example ["/x/a.jpg"].
        // With no extra the string is null, Gson returns null, and the adapter receives a null
        // list.
        String list = intent.getStringExtra("allrest");


        Gson gson = new Gson();


        Type type = new TypeToken<ArrayList<String>>() {
        }.getType();
        ArrayList<String> postList = gson.fromJson(list, type);


        // The field and the adapter share one list object.
        this.arrays = postList;

        adapter = new RecyclerViewRestoreAdapter(this, postList, R.layout.restore_list);

        GridLayoutManager = new GridLayoutManager(this, 2);

        recyclerView.setLayoutManager(GridLayoutManager);


        recyclerView.setAdapter(adapter);


    }


    @Override
    public void onDestroy() {

        // Clearing the shared list also empties the adapter's data. The null check covers a
        // missing extra, which leaves arrays null.
        if(arrays!=null)
        {
            arrays.clear();
        }
        super.onDestroy();

    }
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
