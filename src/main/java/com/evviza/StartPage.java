/*
 * The launcher. It holds the interstitial that every screen's ad gate reads, the count of ads
 * closed and the timer that spaces them, sets the display size that the grids size their cells
 * from, asks for storage once through MyMarshmallow, preloads the launch native ad and then opens
 * HomeScreenActivity, staying under it in the back stack until back from home reaches it.
 */
package com.evviza;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.util.DisplayMetrics;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.evviza.marshmallow.MyMarshmallow;
import com.evviza.unified.NativeAdsUtils;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class StartPage extends AppCompatActivity {

    /**
     * The shared interstitial; null until the launcher has run, and while it is null every ad
     * gate goes straight on.
     */
    public static InterstitialAd interstitial;
    /**
     * Interstitials closed so far.
     */
    public static int adCount = 0;
    /**
     * True once the interval between two interstitials has passed.
     */
    public static boolean timeCompleted = false;
    /**
     * Times the interval between interstitials: ticks set timeCompleted false, the finish sets it
     * true. The screens restart it after an ad closes.
     */
    public static CountDownTimer mCountDownTimer;

    private static final long AD_INTERVAL = 60000, TICK = 1000, SPLASH_DELAY = 1500;

    private boolean homeOpened;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start_page);

        DisplayMetrics metrics = getResources().getDisplayMetrics();
        Constants.widthPixels = metrics.widthPixels;
        Constants.heightPixels = metrics.heightPixels;

        MyMarshmallow.initialize(this, getString(R.string.app_name));

        interstitial = new InterstitialAd(this);
        interstitial.setAdUnitId(getString(R.string.interstitial_ad_unit_id));
        interstitial.loadAd(new AdRequest.Builder().addTestDevice(getString(R.string.device_id)).build());

        mCountDownTimer = new CountDownTimer(AD_INTERVAL, TICK) {
            @Override
            public void onTick(long millisUntilFinished) {
                timeCompleted = false;
            }

            @Override
            public void onFinish() {
                timeCompleted = true;
            }
        };
        mCountDownTimer.start();

        NativeAdsUtils.launchNativeAd = NativeAdsUtils.getInstance().loadSingleNativeAd(getApplicationContext());

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!isFinishing()) {
                    startActivity(new Intent(StartPage.this, HomeScreenActivity.class));
                    homeOpened = true;
                }
            }
        }, SPLASH_DELAY);
    }

    /**
     * Shown again once home has closed: back from home leaves the app.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        if (homeOpened)
            finish();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        MyMarshmallow.onRequestPermissionsResult(this, requestCode, permissions, grantResults,
                new MyMarshmallow.OnRequestPermissionResultListener() {
                    @Override
                    public void onDefaultListener() {
                    }

                    @Override
                    public void onStoragePermissionGranted() {
                    }

                    @Override
                    public void onCameraPermissionGranted() {
                    }
                });
    }
}
