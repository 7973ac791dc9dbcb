package com.draronor.apps.pelvevex.Class;

import android.view.View;

import java.util.ArrayList;

/**
 * The restore button's click listener in Super_List's listing task, over the loaded pictures and
 * their adapter. The restore dialog's listeners reach the task through superlist.
 */
public class SuperlistRestoreClickListener implements View.OnClickListener {
    public final Asynctask_superlist superlist;
    private final ArrayList<ImageObject> imagesS;
    private final Asynctask_superlist.Super_list_RecyclerViewAdapter rec_adapter;

    public SuperlistRestoreClickListener(Asynctask_superlist superlist, ArrayList<ImageObject> imagesS, Asynctask_superlist.Super_list_RecyclerViewAdapter rec_adapter) {
        this.superlist = superlist;
        this.imagesS = imagesS;
        this.rec_adapter = rec_adapter;
    }

    @Override
    public void onClick(View v) {
        superlist.restoreClicked(this, imagesS, rec_adapter);
    }
}
