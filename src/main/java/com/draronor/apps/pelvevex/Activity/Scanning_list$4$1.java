package com.draronor.apps.pelvevex.Activity;

import j.a.a.a.f_2;
import j.a.a.a.i_2;
import j.a.a.a.o;

public class Scanning_list$4$1 extends o.b_2 {
    public final Scanning_list$4 this$1;

    public Scanning_list$4$1(Scanning_list$4 this$1) {
        this.this$1 = this$1;
    }

    /**
     * Once ready, hands requests the "inapp" type, PRODUCT_ID and mCheckout.e().
     */
    @Override
    public void onReady(i_2 requests) {
        ((f_2.k) requests).b("inapp", Scanning_list.PRODUCT_ID, null, this.this$1.this$0.mCheckout.e());
    }
}
