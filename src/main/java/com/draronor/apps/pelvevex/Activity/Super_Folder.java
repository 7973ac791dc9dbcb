/*
 * Shows one grid tile, two columns wide, per non-empty folder in Scannerfolder's static
 * folderImage map, and opens Super_List for the tapped tile. Each onResume rebuilds the two static
 * parallel lists from that map and installs a fresh adapter, which reads them by position. Because
 * the lists are static, Super_List can use the position passed in the intent to reach the same
 * folder. The tile also forwards this screen's own size and s extras to Super_List under the names
 * sizex and sx.
 */
package com.draronor.apps.pelvevex.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.draronor.apps.pelvevex.Class.Scannerfolder;
import com.draronor.apps.pelvevex.R;

import java.util.ArrayList;
import java.util.Map;

/**
 * A tile per folder found by Scannerfolder. picture_pathz holds the folders' own path lists and
 * folderl their folder paths, in the same order, so Super_List reads both with one index.
 */
public class Super_Folder extends BaseActivity {
    public static ArrayList<ArrayList<String>> picture_pathz = new ArrayList<>();
    public static ArrayList<String> folderl = new ArrayList<>();
    private RecyclerView recyclerView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_super_folder);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(getString(R.string.folder));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        recyclerView = findViewById(R.id.recyclerview);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
    }

    /**
     * Rebuilt on every resume, so pictures deleted in Super_List are no longer counted and an
     * emptied folder gets no tile.
     */
    @Override
    public void onResume() {
        super.onResume();
        // Both lists are cleared together so their indexes stay aligned. Without this, each resume
        // would append every folder again.
        picture_pathz.clear();
        folderl.clear();
        for (Map.Entry<String, ArrayList<String>> entry : Scannerfolder.folderImage.entrySet()) {
            // Skipping empty folders also keeps pictures.get(0) in onBindViewHolder from being
            // called on an empty list.
            if (!entry.getValue().isEmpty()) {
                folderl.add(entry.getKey());
                picture_pathz.add(entry.getValue());
            }
        }
        // Setting a new adapter makes the grid bind every tile again against the rebuilt lists.
        recyclerView.setAdapter(new FolderAdapter());
    }

    public class FolderAdapter extends RecyclerView.Adapter<ViewHolder> {

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_image, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, final int position) {
            ArrayList<String> pictures = picture_pathz.get(position);
            // The item layout is shared with picture grids, and its selection mark has no use on a
            // folder tile.
            holder.check_img.setVisibility(View.GONE);
            holder.folder_count.setText(pictures.size() + " Picture");
            // The folder's first picture stands for the tile. Black shows while it loads or if the
            // load fails.
            Glide.with(holder.mImageView.getContext()).load(pictures.get(0))
                    .placeholder(R.color.black).error(R.color.black).centerCrop().into(holder.mImageView);
            holder.mImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(Super_Folder.this, Super_List.class);
                    // position is fixed when the tile is bound and indexes both picture_pathz and
                    // folderl. Missing size or s extras are passed on as 0 and null.
                    intent.putExtra("positionv", position);
                    intent.putExtra("sizex", getIntent().getIntExtra("size", 0));
                    intent.putExtra("sx", getIntent().getStringExtra("s"));
                    startActivity(intent);
                }
            });
        }

        @Override
        public int getItemCount() {
            return picture_pathz.size();
        }
    }
}
