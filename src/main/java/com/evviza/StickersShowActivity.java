/*
 * Shows the stickers in a three-column grid with a banner ad and returns the tapped sticker's
 * position to the caller. A tap or the system back key records a click_type and goes through
 * displayInterstitial, which may show StartPage's shared interstitial first. passActivity then
 * finishes the screen, adding RESULT_OK and a "position" extra for sticker taps. Ad pacing reads
 * and updates StartPage's static adCount, timeCompleted and timer.
 */
package com.evviza;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.evviza.nameArt.StickerView.Images;

public class StickersShowActivity extends AppCompatActivity implements StickersAdapter.StickerClicked {
    private RecyclerView recyclerview_bgs;
    private ImageView back;
    /**
     * Combined index from StickersAdapter; it stays 0 until a sticker is tapped.
     */
    private int position;
    /**
     * 901 marks the back key and 1 a sticker tap; passActivity switches on it.
     */
    private int click_type;

    @Override
    public void onBackPressed() {
        // super is not called, so leaving the screen depends on passActivity.
        click_type = 901;
        displayInterstitial();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bg_show);
        AdView mAdView =findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice(getString(R.string.device_id))
                .build();
        mAdView.loadAd(adRequest);
        // When offline the banner is hidden after its load has already been requested.
        if (!Constants.isOnline(getApplicationContext())) {
            mAdView.setVisibility(View.GONE);
        }
        recyclerview_bgs = findViewById(R.id.recyclerview_bgs);

        StickersAdapter adapter = new StickersAdapter(StickersShowActivity.this, Images.sticker_new,Images.heartsics);
        GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
        recyclerview_bgs.setLayoutManager(layoutManager);
        recyclerview_bgs.setAdapter(adapter);
        back = findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The on-screen back arrow finishes straight away, with no interstitial and no
                // result.
                StickersShowActivity.this.finish();
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);

            }
        });
    }

    @Override
    public void OnStickerClicked( int position) {
        this.position = position;
        click_type = 1;
        displayInterstitial();
    }

    private void displayInterstitial() {

        if (StartPage.interstitial != null) {
            // The listener is replaced on each call. When the ad closes it counts the ad, restarts
            // the timer, loads the next ad and only then continues with passActivity.
            StartPage.interstitial.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    super.onAdClosed();
                    StartPage.adCount = StartPage.adCount + 1;
                    StartPage.mCountDownTimer.start();
                    AdRequest interstitialReq = new AdRequest.Builder().addTestDevice(getString(R.string.device_id)).build();
                    StartPage.interstitial.loadAd(interstitialReq);
                    passActivity();
                }
            });
        }
        // An ad can be shown before the timer completes only if none has been counted yet, and
        // after it completes only if one has. On a first tap with timeCompleted false and adCount
        // 0, a loaded ad is shown; while timeCompleted stays false with adCount 1, later taps skip
        // the ad.
        if ((!StartPage.timeCompleted && StartPage.adCount == 0) || (StartPage.timeCompleted && StartPage.adCount > 0)) {
            // With no interstitial object there is no ad to show, so it goes straight on.
            if (StartPage.interstitial == null) {
                passActivity();
                return;
            }
            // An ad that has not loaded is skipped rather than waited for.
            if (StartPage.interstitial.isLoaded()) {
                StartPage.interstitial.show();
            } else {
                passActivity();
            }
        } else {
            passActivity();
        }
    }

    private void passActivity() {
        switch (click_type) {
            case 901:
                finish();
                break;
            case 1:{
                Intent intent = new Intent();
                intent.putExtra("position", position);
                setResult(RESULT_OK, intent);
                finish();
                break;
            }
        }
        // The slide animation is applied whatever the click_type.
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

}
