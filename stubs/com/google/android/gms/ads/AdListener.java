/*
 * Stand-in for the ad service's AdListener: a plain placeholder so the app's code runs. It is not
 * the ad library. Its callbacks do nothing unless overridden; the stand-in only ever calls
 * onAdFailedToLoad, since no ad is delivered, shown or closed.
 */
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdClosed() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }
}
