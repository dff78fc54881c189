/*
 * Shows the background images from Constants.bgs in a two-column grid and returns the tapped index
 * to the caller. A tap or the system back button sets click_type and passes through the
 * interstitial gate; passActivity then either returns RESULT_OK with a "position" extra or just
 * finishes.
 */
package com.evviza;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class BgShowActivity extends AppCompatActivity implements BgsAdapter.BgClicked {

    /**
     * click_type 1 returns the chosen index, 901 closes without a result; position holds the
     * tapped index.
     */
    private int click_type, position;

    /**
     * The ad is offered while none has been counted before the timer completes, or after it
     * completes once one has; otherwise, or if it is not loaded, navigation runs at once. Closing
     * the ad counts it, restarts the countdown, requests the next ad and then navigates.
     */
    private void displayInterstitial() {
        InterstitialAd interstitial = StartPage.interstitial;
        if (interstitial != null) {
            interstitial.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    super.onAdClosed();
                    StartPage.adCount++;

                    StartPage.mCountDownTimer.start();
                    AdRequest adRequest = new AdRequest.Builder().addTestDevice(getString(R.string.device_id)).build();
                    StartPage.interstitial.loadAd(adRequest);

                    passActivity();
                }
            });
        }


        if ((!StartPage.timeCompleted && StartPage.adCount == 0) || (StartPage.timeCompleted && StartPage.adCount > 0)) {

            if (StartPage.interstitial == null) {
                passActivity();
                return;
            }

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
            case 1:
                Intent intent = new Intent();
                intent.putExtra("position", position);
                setResult(RESULT_OK, intent);
                finish();
                break;
            case 901:
                finish();
                break;
        }
        // Applied after either outcome.
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bg_show);

        AdView adView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().addTestDevice(getString(R.string.device_id)).build();
        adView.loadAd(adRequest);
        // The banner is always requested and only hidden when offline.
        if(!Constants.isOnline(getApplicationContext())) {

            adView.setVisibility(View.GONE);
        }

        TextView title = findViewById(R.id.title);

        // The default -1 also selects "Stickers", so a caller sending no extra gets that title;
        // other values keep the layout's text.
        int value = getIntent().getIntExtra("aaaaaa", -1);

        if (value == 1)
            title.setText("Backgrounds");

        else if (value == -1)
            title.setText("Stickers");

        RecyclerView recyclerView = findViewById(R.id.recyclerview_bgs);
        BgsAdapter adapter = new BgsAdapter(this, Constants.bgs);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        recyclerView.setAdapter(adapter);

        ImageView back_selection = findViewById(R.id.back);

        // The on-screen back arrow finishes directly, skipping the interstitial gate used by the
        // system back button.
        back_selection.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
            }

        });
    }

    @Override
    public void OnBgClicked(int position) {
        click_type = 1;
        this.position = position;
        displayInterstitial();
    }


    @Override
    public void onBackPressed() {
        click_type = 901;
        displayInterstitial();
    }
}
