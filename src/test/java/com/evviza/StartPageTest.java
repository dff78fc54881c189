/*
 * Drives the splash activity as the launcher starts it and checks the state it leaves for the
 * screens after it. The first test clears the StartPage statics and the Constants sizes, builds
 * the activity from the package's launch intent, then moves the main looper's clock forward to see
 * home open and the one-minute flag flip, and finally restarts the activity. The second test
 * grants storage first and presses back before the delay has passed.
 */
package com.evviza;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.util.DisplayMetrics;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class StartPageTest {

    /** Launched as Android launches the app, the splash sets the shared state and opens home. */
    @Test
    public void launcherSetsTheSharedStateAndOpensHome() {
        // The statics are nulled first, so the non-null checks below pass only if this launch
        // assigned them again; other tests leave them set through StartPageState.
        StartPage.interstitial = null;
        StartPage.mCountDownTimer = null;
        StartPage.timeCompleted = false;
        Constants.widthPixels = Constants.heightPixels = 0;
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.evviza");
        // This proves the manifest makes StartPage the launcher entry, so building from this
        // intent matches a real launch.
        assertEquals(StartPage.class.getName(), launch.getComponent().getClassName());

        // setup() runs create, start, resume and the first layout, so the display metrics are
        // copied into Constants before the asserts.
        ActivityController<StartPage> controller = Robolectric.buildActivity(StartPage.class, launch).setup();
        StartPage start = controller.get();
        assertNotNull(StartPage.interstitial);
        assertNotNull(StartPage.mCountDownTimer);
        DisplayMetrics dm = start.getResources().getDisplayMetrics();
        assertTrue(dm.widthPixels > 0);
        assertEquals(dm.widthPixels, Constants.widthPixels);
        assertEquals(dm.heightPixels, Constants.heightPixels);
        // the first run asks through MyMarshmallow for the write access that saving needs
        assertEquals(android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                shadowOf(start).getLastRequestedPermission().requestedPermissions[0]);

        // Two seconds of virtual time on the main looper let the splash's delayed start of home
        // run, with no real waiting.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        Intent next = shadowOf(start).getNextStartedActivity();
        assertEquals(HomeScreenActivity.class.getName(), next.getComponent().getClassName());
        assertFalse("StartPage stays under home", start.isFinishing());
        // The flag is still false after two seconds and true after sixty more, so it follows the
        // countdown's finish, not the opening of home.
        assertFalse(StartPage.timeCompleted);

        // the interval between interstitials ends after a minute
        ShadowLooper.idleMainLooper(60, TimeUnit.SECONDS);
        assertTrue(StartPage.timeCompleted);

        // back from home brings the splash forward only to leave the app with it
        controller.pause().stop().restart();
        assertTrue(start.isFinishing());
    }

    @Test
    public void backOnTheSplashBeforeHomeOpensNothing() {
        // Both storage permissions are granted before launch, so this run is not the first-run
        // permission case of the test above.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        StartPage start = Robolectric.buildActivity(StartPage.class).setup().get();
        start.onBackPressed();
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        // After back and the same two seconds that opened home in the first test, no activity has
        // been started.
        assertNull(shadowOf(start).getNextStartedActivity());
    }
}
