// Stand-in for the Google Mobile Ads SDK (Maven Central serves play-services-ads only without the
// play-services-ads-api part that holds this API, so it does not resolve):
// the status handed to OnInitializationCompleteListener.
package com.google.android.gms.ads.initialization;

public class InitializationStatus {
}
