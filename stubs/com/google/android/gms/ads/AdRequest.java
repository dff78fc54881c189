/*
 * Stand-in for the ad service's AdRequest: a plain placeholder so the app's code runs. It is not
 * the ad library; no request is ever sent, and every load made with it fails with no fill.
 */
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

public class AdRequest {

    /**
     * The error code each load reports: no ad was returned.
     */
    public static final int ERROR_CODE_NO_FILL = 3;

    private AdRequest() {
    }

    /**
     * Reports a failed load to the listener later on the main thread, as a network answer would
     * arrive. A null listener is told nothing.
     */
    static void reportNoFill(final AdListener listener) {
        if (listener == null)
            return;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onAdFailedToLoad(ERROR_CODE_NO_FILL);
            }
        });
    }

    public static class Builder {

        /**
         * Accepted and ignored: the stand-in serves no device.
         */
        public Builder addTestDevice(String deviceId) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
