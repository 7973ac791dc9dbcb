package com.draronor.apps.pelvevex.Class;

import j.a.a.a.f_2;
import j.a.a.a.i0;
import j.a.a.a.i_2;
import j.a.a.a.o;

public class CheckoutReadyListener extends o.b_2 {
    public final Asynctask_superlist superlist;

    public CheckoutReadyListener(Asynctask_superlist superlist) {
        this.superlist = superlist;
    }

    @Override // j.a.a.a.o.b_2
    public void onReady(i_2 billingRequests) {
        String producttwo = this.superlist.producttwo;
        i0 purchaseFlow = this.superlist.mCheckout.e();
        ((f_2.k) billingRequests).b("inapp", producttwo, null, purchaseFlow);
    }
}
