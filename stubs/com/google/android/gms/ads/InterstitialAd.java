/*
 * Stand-in for the ad service's InterstitialAd: a plain placeholder so the app's code runs. It is
 * not the ad library. No ad is ever delivered: each load reports its failure to the listener and
 * isLoaded stays false, so show has nothing to show.
 */
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {

    private AdListener adListener;

    public InterstitialAd(Context context) {
    }

    /**
     * Accepted and ignored: the stand-in serves no ad unit.
     */
    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    /**
     * The listener set at the time of the load is the one told of its failure.
     */
    public void loadAd(AdRequest adRequest) {
        AdRequest.reportNoFill(adListener);
    }

    public boolean isLoaded() {
        return false;
    }

    public void show() {
    }
}
