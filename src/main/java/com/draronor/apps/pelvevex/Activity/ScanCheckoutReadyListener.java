/*
 * Starts the in-app purchase of Scanning_list's product once Checkout reports billing ready. The
 * result goes through the purchase flow of the Checkout owned by the Scanning_list screen, which
 * it reaches through the restore click listener it was built with.
 */
package com.draronor.apps.pelvevex.Activity;

import org.solovyev.android.checkout.BillingRequests;
import org.solovyev.android.checkout.Checkout;

public class ScanCheckoutReadyListener extends Checkout.EmptyListener {
    public final ScanRestoreClickListener restoreClickListener;

    public ScanCheckoutReadyListener(ScanRestoreClickListener restoreClickListener) {
        this.restoreClickListener = restoreClickListener;
    }

    /**
     * Once ready, hands requests the "inapp" type, PRODUCT_ID and mCheckout.getPurchaseFlow().
     */
    @Override
    public void onReady(BillingRequests requests) {
        requests.purchase("inapp", Scanning_list.PRODUCT_ID, null, this.restoreClickListener.scanningList.mCheckout.getPurchaseFlow());
    }
}
