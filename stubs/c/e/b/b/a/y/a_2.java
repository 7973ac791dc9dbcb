// Stand-in for the Google Mobile Ads SDK, under the shortened name the app calls (the SDK is not served
// by any registry this build reaches): InterstitialAd. a() loads and always answers "no fill".
package c.e.b.b.a.y;

import android.app.Activity;
import android.content.Context;

import c.e.b.b.a.f_2;
import c.e.b.b.a.l;

public class a_2 {
    /** load(context, adUnitId, request, callback) */
    public static void a(Context context, String adUnitId, f_2 request, b_2 callback) {
        callback.onAdFailedToLoad(new l("No fill"));
    }

    /** show(activity): there is never a loaded ad to show. */
    public void d(Activity activity) {
    }
}
