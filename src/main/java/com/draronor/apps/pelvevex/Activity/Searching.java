/*
 * Runs one of two background scans over the external storage, chosen by the FOLDER_MODE extra, and
 * gives both scans the same views. The folder scan is started and onCreate returns at once. The
 * picture scan is subclassed so that, after its own post-execute work, it shows the folders button
 * when its count is nonzero. That button rebuilds FolderActivityView's static folderlist from
 * Scanners' static listImageB and then opens that screen, so it only has data after a picture scan
 * has filled the list.
 */
package com.draronor.apps.pelvevex.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.airbnb.lottie.LottieAnimationView;
import com.draronor.apps.pelvevex.Class.ImageObject;
import com.draronor.apps.pelvevex.Class.Scannerfolder;
import com.draronor.apps.pelvevex.Class.Scanners;
import com.draronor.apps.pelvevex.R;

/**
 * Runs a scan of the external storage: Scanners for pictures or, with FOLDER_MODE, Scannerfolder
 * for pictures grouped by folder. After a picture scan that found something, the folders button
 * opens FolderActivityView over the found paths.
 */
public class Searching extends AppCompatActivity {
    public static final String FOLDER_MODE = "folder_mode";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_searching);
        ImageView imageView = findViewById(R.id.image_main);
        TextView number_text = findViewById(R.id.number_text);
        Button show_button = findViewById(R.id.show);
        final Button folders_btn = findViewById(R.id.folders_btn);
        LottieAnimationView lottieAnimationView = findViewById(R.id.lottieAnimationView);
        TextView load = findViewById(R.id.load);

        // A missing extra reads as false, so a launch without it runs the picture scan.
        if (getIntent().getBooleanExtra(FOLDER_MODE, false)) {
            new Scannerfolder(this, imageView, number_text, show_button, lottieAnimationView, load, 0).execute();
            return;
        }
        new Scanners(this, imageView, number_text, show_button, lottieAnimationView, load, 0) {
            @Override
            public void onPostExecute(Void aVoid) {
                super.onPostExecute(aVoid);
                // super runs first so the scan finishes its own display, and only a scan whose
                // count is nonzero reveals the button.
                if (count != 0) {
                    folders_btn.setVisibility(View.VISIBLE);
                }
            }
        }.execute();
        folders_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The list is cleared first, so repeated taps don't stack entries. contains() then
                // keeps the first of any repeated path, in scan order: paths a, a, b give [a, b].
                FolderActivityView.folderlist.clear();
                for (ImageObject image : Scanners.listImageB) {
                    if (!FolderActivityView.folderlist.contains(image.getPath())) {
                        FolderActivityView.folderlist.add(image.getPath());
                    }
                }
                startActivity(new Intent(Searching.this, FolderActivityView.class));
            }
        });
    }
}
