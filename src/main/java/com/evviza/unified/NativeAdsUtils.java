package com.evviza.unified;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.evviza.R;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

import java.util.ArrayList;

/**
 * Loads native ads and shows them. launchNativeAd and shareNativeAd are filled in the background
 * for the home and share screens, multipleNativeAds for the gallery's ad rows; each ad is added
 * only when it arrives, so a failed load leaves them as they are.
 */
public class NativeAdsUtils {

    /**
     * How many ads loadMultipleNativeAds asks for.
     */
    private static final int NUMBER_OF_ADS = 5;

    public static NativeAdHolder launchNativeAd;
    public static NativeAdHolder shareNativeAd;
    public static ArrayList<UnifiedNativeAd> multipleNativeAds = new ArrayList<UnifiedNativeAd>();

    private static NativeAdsUtils instance;

    /**
     * One native ad, empty until it arrives.
     */
    public static class NativeAdHolder {
        private UnifiedNativeAd unifiedNativeAppAd;

        public boolean isUnifiedNativeAppAdLoaded() {
            return unifiedNativeAppAd != null;
        }

        public UnifiedNativeAd getUnifiedNativeAppAd() {
            return unifiedNativeAppAd;
        }
    }

    public static NativeAdsUtils getInstance() {
        if (instance == null)
            instance = new NativeAdsUtils();
        return instance;
    }

    private AdLoader.Builder adLoaderBuilder(Context context) {
        return new AdLoader.Builder(context, context.getString(R.string.native_ad_unit_id));
    }

    private AdRequest adRequest(Context context) {
        return new AdRequest.Builder().addTestDevice(context.getString(R.string.device_id)).build();
    }

    /**
     * Returns at once; the holder is filled when the ad arrives.
     */
    public NativeAdHolder loadSingleNativeAd(Context context) {
        final NativeAdHolder holder = new NativeAdHolder();
        AdLoader adLoader = adLoaderBuilder(context)
                .forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
                    @Override
                    public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                        holder.unifiedNativeAppAd = unifiedNativeAd;
                    }
                })
                .build();
        adLoader.loadAd(adRequest(context));
        return holder;
    }

    /**
     * Each ad that arrives is appended to multipleNativeAds.
     */
    public void loadMultipleNativeAds(Context context) {
        AdLoader adLoader = adLoaderBuilder(context)
                .forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
                    @Override
                    public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                        multipleNativeAds.add(unifiedNativeAd);
                    }
                })
                .build();
        adLoader.loadAds(adRequest(context), NUMBER_OF_ADS);
    }

    /**
     * Loads one ad into frameLayout; when none comes, the ad area stays empty and adLoad says so.
     */
    public void refreshAd(final Context context, final FrameLayout frameLayout, final TextView adLoad) {
        AdLoader adLoader = adLoaderBuilder(context)
                .forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
                    @Override
                    public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                        showUnifiedNativeAd(context, frameLayout, adLoad, unifiedNativeAd);
                    }
                })
                .withAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(int errorCode) {
                        frameLayout.removeAllViews();
                        adLoad.setText(R.string.no_ad);
                    }
                })
                .build();
        adLoader.loadAd(adRequest(context));
    }

    /**
     * Replaces frameLayout's content with the ad and hides adLoad.
     */
    public void showUnifiedNativeAd(Context context, FrameLayout frameLayout, TextView adLoad, UnifiedNativeAd unifiedNativeAd) {
        fillAdFrame(context, frameLayout, unifiedNativeAd);
        adLoad.setVisibility(View.GONE);
    }

    /**
     * Shows the ad's headline and call to action in the ad_unified layout, in place of what
     * frameLayout held; the gallery's ad rows use it too.
     */
    void fillAdFrame(Context context, FrameLayout frameLayout, UnifiedNativeAd unifiedNativeAd) {
        View adView = LayoutInflater.from(context).inflate(R.layout.ad_unified, frameLayout, false);
        ((TextView) adView.findViewById(R.id.ad_headline)).setText(unifiedNativeAd.getHeadline());
        ((TextView) adView.findViewById(R.id.ad_call_to_action)).setText(unifiedNativeAd.getCallToAction());
        frameLayout.removeAllViews();
        frameLayout.addView(adView);
    }
}
