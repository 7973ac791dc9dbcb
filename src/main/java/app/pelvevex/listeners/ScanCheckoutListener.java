package app.pelvevex.listeners;

import android.view.View;

import com.draronor.apps.pelvevex.Activity.ScanRestoreClickListener;
import com.draronor.apps.pelvevex.Activity.ScanCheckoutReadyListener;

public final class ScanCheckoutListener implements View.OnClickListener {

    public final ScanRestoreClickListener owner;


    public ScanCheckoutListener(ScanRestoreClickListener owner) {
        this.owner = owner;
    }


    @Override
    public final void onClick(View view) {
        // The ScanCheckoutReadyListener is handed to mCheckout.whenReady first, and rest_dialog is dismissed
        // after, using the same owner.
        owner.scanningList.mCheckout.whenReady(new ScanCheckoutReadyListener(owner));
        owner.scanningList.rest_dialog.dismiss();
    }

}
