/*
 * Drives the home screen in Robolectric. Each test restores StartPage's static fields, builds the
 * activity, taps a button, runs the main looper and reads the intent that was started. Start and
 * Creations pass through an interstitial gate that reads StartPage's statics: interstitial,
 * timeCompleted and adCount. The tests set those statics directly. Because statics persist across
 * tests in the same JVM, tearDown clears the interstitial after each test.
 */
package com.evviza;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.InterstitialAd;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class HomeScreenActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private HomeScreenActivity home;

    @Before
    public void setUp() {
        // as StartPage leaves them before it opens the home screen
        StartPageState.set();
    }

    /**
     * StartPage's fields are static, so a value set in one test would outlive it.
     */
    @After
    public void tearDown() {
        StartPage.interstitial = null; // no loaded stand-in left for other tests
    }

    private HomeScreenActivity open() {
        home = Robolectric.buildActivity(HomeScreenActivity.class,
                new Intent(app, HomeScreenActivity.class)).setup().get();
        // Runs the tasks posted during setup, so the screen is settled before the first tap.
        ShadowLooper.idleMainLooper();
        return home;
    }

    /** Taps the button and lets its bounce end; returns the screen that opened, if any. */
    private Intent tap(int id) {
        home.findViewById(id).performClick();
        // Moving the main looper clock on by one second lets delayed work posted by the click run
        // before the started intent is read.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // Yields null when nothing was started; the gate test relies on that.
        return shadowOf(home).getNextStartedActivity();
    }

    @Test
    public void startAndCreationsOpenTheirScreensWithNoAdShown() {
        open();
        assertEquals(NameArt2.class.getName(), tap(R.id.start).getComponent().getClassName());
        assertEquals(AppGallery.class.getName(), tap(R.id.creations).getComponent().getClassName());
        // Neither tap showed an interstitial, so the shared counter is still zero.
        assertEquals(0, StartPage.adCount);
    }

    @Test
    public void rateOpensTheStorePage() {
        open();
        Intent rate = tap(R.id.rate);
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=com.evviza", rate.getDataString());
    }

    @Test
    public void shareSendsTheShareTextThroughAChooser() {
        open();
        Intent chooser = tap(R.id.share);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertEquals(app.getString(R.string.share_title), send.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals(app.getString(R.string.share_text_prefix) + "\n" + app.getString(R.string.share_text_content),
                send.getStringExtra(Intent.EXTRA_TEXT));
    }

    /** The gate: a due ad without an interstitial opens the screen at once; a loaded one only once closed. */
    @Test
    public void interstitialGateOpensOrWaitsForTheAd() {
        StartPage.interstitial = null;
        open();
        assertEquals(NameArt2.class.getName(), tap(R.id.start).getComponent().getClassName());
        StartPage.timeCompleted = true; // no ad due before one has been shown
        assertEquals(NameArt2.class.getName(), tap(R.id.start).getComponent().getClassName());

        // A one-element array lets the anonymous subclass hand the listener it receives back to
        // the test.
        final AdListener[] listener = new AdListener[1];
        StartPage.timeCompleted = false;
        // Reporting itself as loaded makes the gate show this ad instead of opening the screen.
        // Capturing setAdListener lets the test close the ad by hand.
        StartPage.interstitial = new InterstitialAd(app) {
            public void setAdListener(AdListener l) { listener[0] = l; super.setAdListener(l); }
            public boolean isLoaded() { return true; }
        };
        // While the ad is up nothing is started, so tap returns null.
        assertNull(tap(R.id.creations));
        // Closing the ad counts it and starts the screen that was waiting.
        listener[0].onAdClosed();
        assertEquals(1, StartPage.adCount);
        assertEquals(AppGallery.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    /** With no ad served the ad area stays empty and says so; offline it is hidden. */
    @Test
    public void adAreaWithoutAnAd() {
        open();
        // No ad view is added to the frame when none was served.
        assertEquals(0, ((FrameLayout) home.findViewById(R.id.frameLayout)).getChildCount());
        assertEquals(app.getString(R.string.no_ad), ((TextView) home.findViewById(R.id.adload)).getText().toString());
        assertEquals(View.VISIBLE, home.findViewById(R.id.half_ad).getVisibility());

        // A null active network makes the device look offline for the second build.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        open();
        assertEquals(View.GONE, home.findViewById(R.id.half_ad).getVisibility());
    }
}
