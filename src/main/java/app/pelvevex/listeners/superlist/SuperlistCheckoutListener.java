package app.pelvevex.listeners.superlist;

import android.view.View;

import com.draronor.apps.pelvevex.Class.Asynctask_superlist$4;
import com.draronor.apps.pelvevex.Class.CheckoutReadyListener;

public final class SuperlistCheckoutListener implements View.OnClickListener {

    public final Asynctask_superlist$4 owner;


    public SuperlistCheckoutListener(Asynctask_superlist$4 o) {
        this.owner = o;
    }


    @Override
    public final void onClick(View view) {
        Asynctask_superlist$4 current = this.owner;
        // The CheckoutReadyListener is handed to mCheckout.whenReady before rest_dialog is dismissed.
        // Both steps use the same owner.
        current.this$0.mCheckout.whenReady(new CheckoutReadyListener(current.this$0));
        current.this$0.rest_dialog.dismiss();
    }

}
