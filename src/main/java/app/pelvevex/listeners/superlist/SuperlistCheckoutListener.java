package app.pelvevex.listeners.superlist;

import android.view.View;

import com.draronor.apps.pelvevex.Class.SuperlistRestoreClickListener;
import com.draronor.apps.pelvevex.Class.CheckoutReadyListener;

public final class SuperlistCheckoutListener implements View.OnClickListener {

    public final SuperlistRestoreClickListener owner;


    public SuperlistCheckoutListener(SuperlistRestoreClickListener owner) {
        this.owner = owner;
    }


    @Override
    public final void onClick(View view) {
        // The CheckoutReadyListener is handed to mCheckout.whenReady before rest_dialog is dismissed.
        // Both steps use the same owner.
        owner.superlist.mCheckout.whenReady(new CheckoutReadyListener(owner.superlist));
        owner.superlist.rest_dialog.dismiss();
    }

}
