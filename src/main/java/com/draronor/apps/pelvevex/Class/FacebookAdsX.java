package com.draronor.apps.pelvevex.Class;

import android.app.Activity;
import android.util.Log;
import android.view.View;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;

/**
 * Asks for a native ad for the given container. The container is shown only once an ad has
 * loaded; without one it stays empty and hidden.
 */
public class FacebookAdsX implements AdListener {
    private static final String TAG = "FacebookAdsX";
    private final NativeAdLayout container;

    public FacebookAdsX(Activity activity, String placementId, NativeAdLayout container, View root) {
        this.container = container;
        NativeAd nativeAd = new NativeAd(activity, placementId);
        nativeAd.loadAd(nativeAd.buildLoadAdConfig().withAdListener(this).build());
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        Log.e(TAG, "Native ad failed to load: " + adError.getErrorMessage());
        container.setVisibility(View.GONE);
    }

    @Override
    public void onAdLoaded(Ad ad) {
        container.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAdClicked(Ad ad) {
    }

    @Override
    public void onLoggingImpression(Ad ad) {
    }
}
