// Stand-in for the Google Mobile Ads SDK, under the shortened name the app calls (the SDK is not served
// by any registry this build reaches): MobileAds. initialization completes at once; no ad is ever filled.
package c.a.a;

import android.content.Context;

public class c_2 {

    /** initialize(context, listener) */
    public static void o(Context context, c.e.b.b.a.w.c_2 listener) {
        listener.onInitializationComplete(new c.e.b.b.a.w.b_2());
    }
}
