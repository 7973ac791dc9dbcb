// Stand-in for the Google Mobile Ads SDK, under the shortened name the app calls (the SDK is not served
// by any registry this build reaches): InterstitialAdLoadCallback.
package c.e.b.b.a.y;

import c.e.b.b.a.l;

public abstract class b_2 {
    public void onAdLoaded(a_2 interstitialAd) {
    }

    public void onAdFailedToLoad(l loadAdError) {
    }
}
