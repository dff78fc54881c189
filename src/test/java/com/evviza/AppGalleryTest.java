/*
 * Runs AppGallery under Robolectric against a shadow external-storage folder. setUp makes
 * AsyncTask work run inline, mounts storage, prepares start-page state and resets the shared
 * native-ad list. open() builds the activity and gives the main looper a second to fill the grid.
 * saved() writes files whose ages fix the expected order. tap() sends a real down/up pair to an
 * item and returns the activity it started for a result. The tests cover the one-time copy of ten
 * bundled images, an empty folder, tap-to-file mapping with reload on RESULT_OK, and skipping an
 * ad row when taps are mapped.
 */
package com.evviza;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Environment;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.evviza.nameArt.NameArt_Share;
import com.evviza.unified.NativeAdsUtils;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class AppGalleryTest {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * This is the folder the gallery lists and the first-run copy writes into; saved() creates it
     * under the shadow storage root.
     */
    private final File dir = new File(Environment.getExternalStorageDirectory(), "NameArt/NameArt");
    private AppGallery gallery;
    private RecyclerView grid;

    @Before
    public void setUp() {
        // the copy task runs in place; its result comes back through the main looper
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // Storage is marked mounted so the external directory counts as available to the activity
        // under test.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        StartPageState.set();
        // Each test gets a fresh holder; isUnifiedNativeAppAdLoaded stays false unless an ad
        // arrives through its listener.
        NativeAdsUtils.launchNativeAd = NativeAdsUtils.getInstance().loadSingleNativeAd(app);
        // multipleNativeAds is static and outlives a test, so it is cleared here and in tearDown.
        // Otherwise an ad added by one test would show up as an extra row in the next test's grid.
        NativeAdsUtils.multipleNativeAds.clear();
    }

    @After
    public void tearDown() {
        NativeAdsUtils.multipleNativeAds.clear();
    }

    /**
     * Each call builds a new activity, so calling open() twice in one test reruns creation against
     * the same folder and preferences.
     */
    private void open() {
        // as HomeScreenActivity's creations button opens it
        gallery = Robolectric.buildActivity(AppGallery.class, new Intent(app, AppGallery.class)).setup().get();
        // A second of main-looper time lets the copy task's result post and the adapter fill
        // before the grid is read.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        grid = gallery.findViewById(R.id.recyclerView);
    }

    /** Saved images, the first one newest; the first-run copy is marked done. */
    private File[] saved(int n) throws IOException {
        // save_key is written false before any file exists, so the bundled images are not added on
        // open. commit is synchronous, so the value is stored before the activity reads it.
        app.getSharedPreferences("save_image", Activity.MODE_PRIVATE).edit().putBoolean("save_key", false).commit();
        dir.mkdirs();
        File[] files = new File[n];
        for (int i = 0; i < n; i++) {
            // Names are shuffled against age. With n = 8 they come out art0, art7, art6 … art1, so
            // ordering by name would not match ordering by time. With n = 0 the loop body never
            // runs, so the modulo by zero is never evaluated.
            files[i] = new File(dir, "art" + (i * 7 % n) + ".png");
            try (FileOutputStream out = new FileOutputStream(files[i])) {
                // Each file holds one byte, its index, so even files[0] is non-empty.
                out.write(i);
            }
            // Each later file is 60000 ms older, so files[0] is newest and the array order equals
            // the expected grid order.
            files[i].setLastModified(1600000000000L - i * 60000L);
        }
        return files;
    }

    /** A real tap on the grid's item, through its RecyclerItemClickListener. */
    private IntentForResult tap(int position) {
        // Scrolling first makes the item laid out; findViewHolderForAdapterPosition returns null
        // for a position with no attached view.
        grid.scrollToPosition(position);
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS); // apart from any earlier tap: no double tap
        View item = grid.findViewHolderForAdapterPosition(position).itemView;
        // getX and getY are relative to the item's parent, the grid, which matches where the
        // events are dispatched.
        float x = item.getX() + item.getWidth() / 2f, y = item.getY() + item.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        grid.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // The up event comes 50 ms after the down at the same spot, a short press the grid's item
        // click listener reads as a tap.
        grid.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        // This returns null when the tap started nothing, which the ad-row test checks.
        return shadowOf(gallery).getNextStartedActivityForResult();
    }

    @Test
    public void firstRunWritesTheTenBundledImagesOnce() {
        open();
        for (int i = 0; i < 10; i++)
            assertTrue(i + "", new File(dir, "Birthday Frames-" + i + ".png").length() > 0);
        // Ten rows for ten files: no ad rows are mixed in while multipleNativeAds is empty.
        assertEquals(10, grid.getAdapter().getItemCount());
        assertEquals(View.GONE, gallery.findViewById(R.id.no_images).getVisibility());

        // a later run copies nothing back
        new File(dir, "Birthday Frames-0.png").delete();
        open();
        // The grid is rebuilt from the folder on each open, so the deleted file takes the count
        // from 10 to 9.
        assertEquals(9, grid.getAdapter().getItemCount());
    }

    @Test
    public void emptyFolderShowsNoImages() throws IOException {
        // With n = 0, only the folder and the first-run flag are set up; no image exists.
        saved(0);
        open();
        assertEquals(View.VISIBLE, gallery.findViewById(R.id.no_images).getVisibility());
        assertEquals("No Saved images", ShadowToast.getTextOfLatestToast());
        assertEquals(0, grid.getAdapter().getItemCount());
    }

    /** Newest first: a tap opens that file for request 100; only RESULT_OK reloads the folder. */
    @Test
    public void tapOpensTheShareScreenAndAnOkResultReloads() throws IOException {
        File[] files = saved(3);
        open();
        StartPage.interstitial = null; // an ad is due but there is none: the tap still opens
        IntentForResult opened = tap(0);
        assertEquals(100, opened.requestCode);
        assertEquals(NameArt_Share.class.getName(), opened.intent.getComponent().getClassName());
        assertEquals(files[0].toString(), opened.intent.getStringExtra("uripath"));
        assertEquals(1, opened.intent.getIntExtra("galleryval", 0));
        // The intent carries request code 100 and these extras: uripath holds the tapped file's
        // full path, galleryval is 1 and value is 0.
        assertEquals(0, opened.intent.getIntExtra("value", -1));

        files[0].delete(); // as the share screen's delete does
        // A cancelled result must leave the list untouched: the count stays 3 although files[0] is
        // already gone from disk.
        shadowOf(gallery).receiveResult(opened.intent, Activity.RESULT_CANCELED, null);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(3, grid.getAdapter().getItemCount());
        // RESULT_OK rereads the folder. Two files remain and each shifts up one row, so position 0
        // now opens files[1] and position 1 opens files[2].
        shadowOf(gallery).receiveResult(opened.intent, Activity.RESULT_OK, new Intent());
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(2, grid.getAdapter().getItemCount());
        assertEquals(files[1].toString(), tap(0).intent.getStringExtra("uripath"));
        assertEquals(files[2].toString(), tap(1).intent.getStringExtra("uripath"));
    }

    /** With a preloaded native ad, the seventh row is the ad: it opens nothing and later taps skip it. */
    @Test
    public void adRowIsSkippedWhenMappingTaps() throws IOException {
        File[] files = saved(8);
        NativeAdsUtils.multipleNativeAds.add(new UnifiedNativeAd() {
            public String getHeadline() { return "ad"; }
            public String getCallToAction() { return "go"; }
        });
        open();
        // Nine rows: eight files plus one ad placed as the seventh row, at position 6.
        assertEquals(9, grid.getAdapter().getItemCount());
        // An ad row starts no activity, so tap() gets null.
        assertNull(tap(6));
        // Position 7 maps to files[6]: taps past the ad row subtract the one ad before them.
        assertEquals(files[6].toString(), tap(7).intent.getStringExtra("uripath"));
        // Tapping the ad row must not close the gallery either.
        assertFalse(gallery.isFinishing());
    }
}
