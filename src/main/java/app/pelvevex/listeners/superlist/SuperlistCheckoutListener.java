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
        SuperlistRestoreClickListener current = this.owner;
        // The CheckoutReadyListener is handed to mCheckout.whenReady before rest_dialog is dismissed.
        // Both steps use the same owner.
        current.superlist.mCheckout.whenReady(new CheckoutReadyListener(current.superlist));
        current.superlist.rest_dialog.dismiss();
    }

}
