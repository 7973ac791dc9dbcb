package com.draronor.apps.pelvevex.Class;

import android.view.View;

import java.util.ArrayList;

/**
 * The restore button's click listener in Super_List's listing task, over the loaded pictures and
 * their adapter. The restore dialog's listeners reach the task through this$0.
 */
public class Asynctask_superlist$4 implements View.OnClickListener {
    public final Asynctask_superlist this$0;
    private final ArrayList<ImageObject> imagesS;
    private final Asynctask_superlist.Super_list_RecyclerViewAdapter rec_adapter;

    public Asynctask_superlist$4(Asynctask_superlist this$0, ArrayList<ImageObject> imagesS, Asynctask_superlist.Super_list_RecyclerViewAdapter rec_adapter) {
        this.this$0 = this$0;
        this.imagesS = imagesS;
        this.rec_adapter = rec_adapter;
    }

    @Override
    public void onClick(View v) {
        this$0.restoreClicked(this, imagesS, rec_adapter);
    }
}
