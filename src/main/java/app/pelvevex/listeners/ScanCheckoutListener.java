package app.pelvevex.listeners;

import android.view.View;

import com.draronor.apps.pelvevex.Activity.Scanning_list$4;
import com.draronor.apps.pelvevex.Activity.Scanning_list$4$1;

public final class ScanCheckoutListener implements View.OnClickListener {

    public final Scanning_list$4 owner;


    public ScanCheckoutListener(Scanning_list$4 o) {
        this.owner = o;
    }


    @Override
    public final void onClick(View view) {
        Scanning_list$4 current = this.owner;
        // The Scanning_list$4$1 is handed to mCheckout.whenReady first, and rest_dialog is dismissed
        // after, using the same owner.
        current.this$0.mCheckout.whenReady(new Scanning_list$4$1(current));
        current.this$0.rest_dialog.dismiss();
    }

}
