// Stand-in for the Google Mobile Ads SDK (Maven Central serves play-services-ads only without the
// play-services-ads-api part that holds this API, so it does not resolve):
// told when MobileAds.initialize has finished.
package com.google.android.gms.ads.initialization;

public interface OnInitializationCompleteListener {
    void onInitializationComplete(InitializationStatus initializationStatus);
}
