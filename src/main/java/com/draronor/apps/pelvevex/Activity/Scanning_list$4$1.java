package com.draronor.apps.pelvevex.Activity;

import org.solovyev.android.checkout.BillingRequests;
import org.solovyev.android.checkout.Checkout;

public class Scanning_list$4$1 extends Checkout.EmptyListener {
    public final Scanning_list$4 this$1;

    public Scanning_list$4$1(Scanning_list$4 this$1) {
        this.this$1 = this$1;
    }

    /**
     * Once ready, hands requests the "inapp" type, PRODUCT_ID and mCheckout.e().
     */
    @Override
    public void onReady(BillingRequests requests) {
        requests.purchase("inapp", Scanning_list.PRODUCT_ID, null, this.this$1.this$0.mCheckout.getPurchaseFlow());
    }
}
