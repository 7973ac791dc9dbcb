package app.pelvevex.listeners.superlist;

import android.view.View;

import com.draronor.apps.pelvevex.Class.Asynctask_superlist$4;

/**
 * Only closes the owner's rest_dialog and does nothing else.
 */
public final class SuperlistDismissListener implements View.OnClickListener {

    public final Asynctask_superlist$4 owner;


    public SuperlistDismissListener(Asynctask_superlist$4 o) {
        this.owner = o;
    }


    @Override
    public final void onClick(View view) {
        owner.this$0.rest_dialog.dismiss();
    }

}
