package com.draronor.apps.pelvevex.Class;

import org.solovyev.android.checkout.BillingRequests;
import org.solovyev.android.checkout.Checkout;
import org.solovyev.android.checkout.PurchaseFlow;

public class CheckoutReadyListener extends Checkout.EmptyListener {
    public final Asynctask_superlist superlist;

    public CheckoutReadyListener(Asynctask_superlist superlist) {
        this.superlist = superlist;
    }

    @Override
    public void onReady(BillingRequests billingRequests) {
        String producttwo = this.superlist.producttwo;
        PurchaseFlow purchaseFlow = this.superlist.mCheckout.getPurchaseFlow();
        billingRequests.purchase("inapp", producttwo, null, purchaseFlow);
    }
}
