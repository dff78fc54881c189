/*
 * Home menu with four buttons. A click stores which button was hit in click_type and plays a
 * shared bounce animation. When the animation ends, its listener opens the drawing or gallery
 * screen through an interstitial gate, a store page, or a share chooser. When online the screen
 * also fills an ad panel with a cached or freshly requested native ad, and it loads a batch of
 * native ads when none are cached. Interstitial state lives in static fields of StartPage, which
 * this screen updates after an ad closes.
 */
package com.evviza;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.evviza.unified.NativeAdsUtils;

public class HomeScreenActivity extends Activity implements View.OnClickListener {
	private TextView start, creations, rate, share;
	/**
	 * 1 to 4 for start, creations, rate and share; read when the bounce ends and in passActivity.
	 */
	private int click_type;
	/**
	 * One Animation for all four buttons, so its single listener acts on whichever button was
	 * clicked last.
	 */
	private Animation bounce;
	@Override
	public void onBackPressed()
	{
		super.onBackPressed();
		finish();
		overridePendingTransition(R.anim.slide_in_right,R.anim.slide_out_left);
	}

	@Override
	public void onClick(View v) {
		// Starting the bounce on the clicked button and clearing the others leaves at most one
		// button animating.
		switch (v.getId()) {
		case R.id.start:
			click_type = 1;
			start.startAnimation(bounce);
			creations.clearAnimation();
			rate.clearAnimation();
			share.clearAnimation();
			break;
		case R.id.creations:
			click_type = 2;
			creations.startAnimation(bounce);
			start.clearAnimation();
			rate.clearAnimation();
			share.clearAnimation();
			break;
		case R.id.rate:
			click_type = 3;
			rate.startAnimation(bounce);
			start.clearAnimation();
			creations.clearAnimation();
			share.clearAnimation();
			break;
		case R.id.share:
			click_type = 4;
			share.startAnimation(bounce);
			start.clearAnimation();
			creations.clearAnimation();
			rate.clearAnimation();
			break;

		default:
			break;
		}

	}

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_home_screen);

		//---------------------START: Unified native API Ads--------------------

		RelativeLayout half_ad = findViewById(R.id.half_ad);
		if (!Constants.isOnline(getApplicationContext())) {
			half_ad.setVisibility(View.GONE);
		}else {
			LinearLayout main_page = findViewById(R.id.main_page);
			main_page.setBackgroundColor(getResources().getColor(R.color.white));
			NativeAdsUtils nativeAdsUtils = NativeAdsUtils.getInstance();

			FrameLayout frameLayout = findViewById(R.id.frameLayout);
			TextView adLoadTextView = findViewById(R.id.adload);

			// A launch ad already loaded by NativeAdsUtils is shown at once; otherwise a new one
			// is requested into the same frame.
			if(NativeAdsUtils.launchNativeAd != null && NativeAdsUtils.launchNativeAd.isUnifiedNativeAppAdLoaded()){
				nativeAdsUtils.showUnifiedNativeAd(
						getApplicationContext(),
						frameLayout,
						adLoadTextView,NativeAdsUtils.launchNativeAd.getUnifiedNativeAppAd()
				);

			}else{
				nativeAdsUtils.refreshAd(getApplicationContext(),frameLayout,adLoadTextView);
			}
		}
		//---------------------END: Unified native API Ads--------------------

		//---------------------START: Multiple Admob Unified Native Ads--------------------
		if (NativeAdsUtils.multipleNativeAds.size() == 0){
			//Load native ads
			NativeAdsUtils nativeAdsUtils = NativeAdsUtils.getInstance();
			// Runs only while the static list is empty, so coming back to this screen does not
			// reload the batch.
			nativeAdsUtils.loadMultipleNativeAds(getApplicationContext());
		}
		//---------------------END: Multiple Admob Unified Native Ads--------------------

		if (!Constants.isOnline(getApplicationContext())) {
			RelativeLayout main = findViewById(R.id.main_relative);
			main.setBackgroundResource(R.drawable.bg_main_shadow);

			half_ad.setVisibility(View.GONE);
		}

		start = findViewById(R.id.start);

		creations = findViewById(R.id.creations);

		rate = findViewById(R.id.rate);

		share = findViewById(R.id.share);
		bounce = AnimationUtils.loadAnimation(this, R.anim.bunce2);
		// Actions wait for the bounce to end so the animation is seen before the screen changes.
		bounce.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {

			}

			@Override
			public void onAnimationRepeat(Animation animation) {

			}

			@Override
			public void onAnimationEnd(Animation animation) {

				switch (click_type) {

				case 1:
					displayInterstitial();
					break;
				case 2:
					displayInterstitial();
					break;
				case 3:
					// Opens the store page in whatever app handles the address.
					Intent openApp = new Intent(Intent.ACTION_VIEW, Uri
							.parse("https://play.google.com/store/apps/details?id=com.evviza"));
					startActivity(openApp);
					break;
				case 4:
					String subject = getString(R.string.share_title);
					String message = getString(R.string.share_text_prefix);
					String appUrl = getString(R.string.share_text_content);
					Intent myIntent = new Intent(Intent.ACTION_SEND);
					myIntent.setType("text/plain");
					myIntent.putExtra(Intent.EXTRA_SUBJECT,
							subject);
					// The shared text is the prefix, a newline, then the content string.
					myIntent.putExtra(Intent.EXTRA_TEXT, message + "\n"
							+ appUrl);
					startActivity(Intent.createChooser(myIntent,
							getTitle()));
					break;
				default:
					break;
				}
			}
		});
		start.setOnClickListener(this);
		creations.setOnClickListener(this);
		rate.setOnClickListener(this);
		share.setOnClickListener(this);
	}

	/**
	 * Shows an interstitial only before the timer finishes when none has been shown yet, or after
	 * it finishes once at least one has. Example: timeCompleted false and adCount 1 skip the ad
	 * and open the screen directly.
	 */
	private void displayInterstitial() {

		if (StartPage.interstitial != null) {
			// The close listener is set on every call; it counts the ad, restarts the StartPage
			// timer, requests the next ad and only then opens the screen.
			StartPage.interstitial.setAdListener(new AdListener() {
				@Override
				public void onAdClosed() {
					super.onAdClosed();
					StartPage.adCount = StartPage.adCount + 1;
					StartPage.mCountDownTimer.start();
					AdRequest interstitialRequest = new AdRequest.Builder()
							.addTestDevice(getString(R.string.device_id)).build();
					StartPage.interstitial.loadAd(interstitialRequest);
					passActivity();
				}
			});
		}
		if ((!StartPage.timeCompleted && StartPage.adCount == 0)
				|| (StartPage.timeCompleted && StartPage.adCount > 0)) {
			// With no ad object there is nothing to show, so the screen opens right away.
			if (StartPage.interstitial == null) {
				passActivity();
				return;
			}
			// A loaded ad is shown and navigation waits for onAdClosed; an ad not loaded yet falls
			// through to passActivity.
			if (StartPage.interstitial.isLoaded()) {
				StartPage.interstitial.show();
				return;
			}
		}
		passActivity();
	}

	/**
	 * Only click types 1 and 2 start a screen; the transition is applied either way.
	 */
	private void passActivity() {
		Intent intent = null;
		switch (click_type) {
		case 1:
			intent = new Intent(getApplicationContext(), NameArt2.class);
			startActivity(intent);
			break;
		case 2:
			intent = new Intent(getApplicationContext(), AppGallery.class);
			startActivity(intent);
			break;

		default:
			break;
		}
		overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
	}
}
