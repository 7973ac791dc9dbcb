package com.draronor.apps.pelvevex.Activity;

import android.view.View;

/**
 * The restore button's click listener in Scanning_list. The restore dialog's listeners reach the
 * screen through this$0.
 */
public class Scanning_list$4 implements View.OnClickListener {
    public final Scanning_list this$0;

    public Scanning_list$4(Scanning_list this$0) {
        this.this$0 = this$0;
    }

    @Override
    public void onClick(View v) {
        this$0.restoreClicked(this);
    }
}
