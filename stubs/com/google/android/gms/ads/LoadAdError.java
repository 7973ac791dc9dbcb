// Stand-in for the Google Mobile Ads SDK (Maven Central serves play-services-ads only without the
// play-services-ads-api part that holds this API, so it does not resolve):
// why an ad did not load.
package com.google.android.gms.ads;

public class LoadAdError {
    private final String message;

    public LoadAdError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
