package com.evviza;

import android.os.CountDownTimer;

import com.google.android.gms.ads.InterstitialAd;

import org.robolectric.RuntimeEnvironment;

/**
 * Sets what StartPage leaves behind for the other screens (its ad gate's statics and the display
 * width), as launching the app first does.
 */
final class StartPageState {

    static void set() {
        StartPage.interstitial = new InterstitialAd(RuntimeEnvironment.getApplication());
        StartPage.mCountDownTimer = new CountDownTimer(60000, 1000) {
            public void onTick(long l) { }
            public void onFinish() { }
        };
        StartPage.adCount = 0;
        StartPage.timeCompleted = false;
        Constants.widthPixels = 320;
    }
}
