/*
 * Stand-in for the ad service's UnifiedNativeAd: a plain placeholder so the app's code runs. It is
 * not the ad library. The stand-in never makes one, since no ad is delivered; the app's code only
 * reads the headline and the call to action of an ad that arrives.
 */
package com.google.android.gms.ads.formats;

public abstract class UnifiedNativeAd {

    public abstract String getHeadline();

    public abstract String getCallToAction();

    /**
     * Told of each native ad that arrives; the stand-in never calls it.
     */
    public interface OnUnifiedNativeAdLoadedListener {
        void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd);
    }
}
