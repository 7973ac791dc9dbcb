package com.draronor.apps.pelvevex.Class;

import android.os.Environment;

import java.util.HashSet;

public class Utils {

    /**
     * The roots of the external storage that the scanners walk.
     */
    public static HashSet<String> getExternalMounts() {
        HashSet<String> mounts = new HashSet<>();
        mounts.add(Environment.getExternalStorageDirectory().getAbsolutePath());
        return mounts;
    }
}
