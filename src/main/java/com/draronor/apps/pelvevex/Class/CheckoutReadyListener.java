/*
 * Starts an in-app purchase once billing is ready, buying the task's producttwo product through
 * that task's checkout purchase flow.
 */
package com.draronor.apps.pelvevex.Class;

import org.solovyev.android.checkout.BillingRequests;
import org.solovyev.android.checkout.Checkout;

public class CheckoutReadyListener extends Checkout.EmptyListener {
    public final Asynctask_superlist superlist;

    public CheckoutReadyListener(Asynctask_superlist superlist) {
        this.superlist = superlist;
    }

    @Override
    public void onReady(BillingRequests billingRequests) {
        billingRequests.purchase("inapp", this.superlist.producttwo, null, this.superlist.mCheckout.getPurchaseFlow());
    }
}
