/*
 * Settles the restore folder once in onCreate and keeps it in the static RESTORE_DIR, which other
 * screens read. The fragment then routes its three buttons through one click handler. The restored
 * button opens Hidden_photos, and both scan buttons open Searching, differing only in the
 * FOLDER_MODE flag.
 */
package com.draronor.apps.pelvevex.Fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.draronor.apps.pelvevex.Activity.Hidden_photos;
import com.draronor.apps.pelvevex.Activity.Searching;
import com.draronor.apps.pelvevex.Class.SessionManagement;
import com.draronor.apps.pelvevex.R;

/**
 * The home screen: sets the restore folder and opens the photo scan, the folder scan and the
 * restored photos.
 */
public class MainFragment extends Fragment implements View.OnClickListener {
    /**
     * The folder that restored pictures are copied into, always ending in a slash.
     */
    public static String RESTORE_DIR;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SessionManagement pathManagement = new SessionManagement(requireContext());
        // A saved custom folder takes precedence. Otherwise the default folder under the external
        // storage root is used.
        if (pathManagement.isChecked()) {
            RESTORE_DIR = pathManagement.getPath();
        } else {
            RESTORE_DIR = Environment.getExternalStorageDirectory().toString() + "/Restored Photos/";
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_main, container, false);
        view.findViewById(R.id.scan_photos_btn).setOnClickListener(this);
        view.findViewById(R.id.scan_folders_btn).setOnClickListener(this);
        view.findViewById(R.id.restored_btn).setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View view) {
        Intent intent;
        if (view.getId() == R.id.restored_btn) {
            intent = new Intent(getActivity(), Hidden_photos.class);
        } else {
            intent = new Intent(getActivity(), Searching.class);
            // True only for the folder button, so the photo scan button sends false and Searching
            // runs its picture scan.
            intent.putExtra(Searching.FOLDER_MODE, view.getId() == R.id.scan_folders_btn);
        }
        startActivity(intent);
    }
}
