package com.draronor.apps.pelvevex.Activity;

import android.view.View;

/**
 * The restore button's click listener in Scanning_list. The restore dialog's listeners reach the
 * screen through scanningList.
 */
public class ScanRestoreClickListener implements View.OnClickListener {
    public final Scanning_list scanningList;

    public ScanRestoreClickListener(Scanning_list scanningList) {
        this.scanningList = scanningList;
    }

    @Override
    public void onClick(View v) {
        scanningList.restoreClicked(this);
    }
}
