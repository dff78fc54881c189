/*
 * Stand-in for the ad service's AdLoader of native ads: a plain placeholder so the app's code runs.
 * It is not the ad library. No ad is ever delivered: each load, single or multiple, reports one
 * failure to the AdListener given to the Builder, and the native-ad listener is never called.
 */
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.formats.UnifiedNativeAd;

public class AdLoader {

    private final AdListener adListener;

    private AdLoader(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest adRequest) {
        AdRequest.reportNoFill(adListener);
    }

    public void loadAds(AdRequest adRequest, int maxNumberOfAds) {
        AdRequest.reportNoFill(adListener);
    }

    public static class Builder {

        private AdListener adListener;

        /**
         * The context and the ad unit are accepted and ignored.
         */
        public Builder(Context context, String adUnitId) {
        }

        /**
         * Accepted and never called, since no ad arrives.
         */
        public Builder forUnifiedNativeAd(UnifiedNativeAd.OnUnifiedNativeAdLoadedListener listener) {
            return this;
        }

        public Builder withAdListener(AdListener adListener) {
            this.adListener = adListener;
            return this;
        }

        public AdLoader build() {
            return new AdLoader(adListener);
        }
    }
}
