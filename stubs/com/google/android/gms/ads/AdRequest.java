// Stand-in for the Google Mobile Ads SDK (Maven Central serves play-services-ads only without the
// play-services-ads-api part that holds this API, so it does not resolve):
// an ad request and its Builder.
package com.google.android.gms.ads;

public class AdRequest {

    private AdRequest() {
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
