package app.pelvevex.listeners;

import android.view.View;

import com.draronor.apps.pelvevex.Activity.Scanning_list$4;

/**
 * Only closes the owner's rest_dialog and takes no other action.
 */
public final class ScanDismissListener implements View.OnClickListener {

    public final Scanning_list$4 owner;


    public ScanDismissListener(Scanning_list$4 o) {
        this.owner = o;
    }


    @Override
    public final void onClick(View view) {
        owner.this$0.rest_dialog.dismiss();
    }

}
