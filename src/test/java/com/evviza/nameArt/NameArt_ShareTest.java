/*
 * Tests the image share screen opened on a saved PNG: showing it, sharing to four app packages or
 * through a chooser, deleting it behind a confirmation dialog, and leaving by back or home. setUp
 * writes a 40×30 PNG under external storage and opens the screen with the extras a gallery tap
 * sends. clearFileProviderRoots runs both before and after each test. send() clicks a share button
 * and returns the Intent it started, unwrapped from a chooser, or null when nothing started.
 */
package com.evviza.nameArt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.widget.ImageView;

import androidx.core.content.FileProvider;

import com.evviza.R;
import com.evviza.StartPage;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Map;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class NameArt_ShareTest {

    /**
     * These are the package names the four share buttons target, in the same order as their button
     * ids below.
     */
    private static final String[] APPS = {"com.facebook.katana", "com.whatsapp", "com.twitter.android", "com.instagram.android"};
    private final Application app = RuntimeEnvironment.getApplication();
    private File file;
    private NameArt_Share share;

    @Before
    public void setUp() throws IOException {
        // It is also called first, so roots cached by a test in another class cannot point at an
        // older storage directory.
        clearFileProviderRoots();
        // The space in the name appears as %20 in the content Uri checked later.
        file = new File(Environment.getExternalStorageDirectory(), "NameArt/NameArt/Birthday Frames-0.png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 90, out);
        }
        // as AppGallery opens a tapped image
        Intent intent = new Intent(app, NameArt_Share.class)
                .putExtra("galleryval", 1).putExtra("uripath", file.toString()).putExtra("value", 0);
        share = Robolectric.buildActivity(NameArt_Share.class, intent).setup().get();
        // Idling lets posted work run, so photoshare and the ImageView are set before the tests
        // read them.
        ShadowLooper.idleMainLooper();
    }

    /** FileProvider keeps its roots across tests, but each test has its own external storage. */
    @After
    public void clearFileProviderRoots() {
        ((Map<?, ?>) ReflectionHelpers.getStaticField(FileProvider.class, "sCache")).clear();
    }

    /** Taps a share button and returns what it sent, unwrapped from a chooser. */
    private Intent send(int id) {
        share.findViewById(id).performClick();
        Intent sent = shadowOf(share).getNextStartedActivity();
        // A chooser wraps the real Intent in EXTRA_INTENT; unwrapping it lets callers check one
        // shape.
        if (sent != null && Intent.ACTION_CHOOSER.equals(sent.getAction()))
            sent = sent.getParcelableExtra(Intent.EXTRA_INTENT);
        return sent;
    }

    @Test
    public void showsTheFile() {
        assertFalse(share.isFinishing());
        // photoshare is static and holds the decoded bitmap; its width of 40 matches the PNG
        // written in setUp.
        assertEquals(40, NameArt_Share.photoshare.getWidth());
        assertNotNull(((ImageView) share.findViewById(R.id.savedimage)).getDrawable());
    }

    @Test
    public void missingAppsGiveAToastAndMailAndMoreUseTheChooser() {
        share.findViewById(R.id.open_share).performClick();
        int[] ids = {R.id.facebook_share, R.id.whatsapp_share, R.id.twitter_share, R.id.instagram_share};
        String[] names = {"Facebook", "WhatsApp", "Twitter", "Instagram"};
        for (int i = 0; i < ids.length; i++) {
            // With none of the packages installed, each button starts nothing and shows a toast
            // naming the app.
            assertNull(names[i], send(ids[i]));
            assertEquals(names[i] + " is not currently installed on your phone", ShadowToast.getTextOfLatestToast());
        }
        Uri uri = send(R.id.mail_share).getParcelableExtra(Intent.EXTRA_STREAM);
        // The authority is com.evviza.provider_paths and the external_files root maps external
        // storage, so the file's relative path follows it.
        assertEquals("content://com.evviza.provider_paths/external_files/NameArt/NameArt/Birthday%20Frames-0.png",
                uri.toString());
        Intent more = send(R.id.more_share);
        assertEquals("image/*", more.getType());
        assertEquals(uri, more.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void installedAppsGetTheImage() {
        for (String pkg : APPS) {
            PackageInfo info = new PackageInfo();
            info.packageName = pkg;
            // Registering a package with the shadow PackageManager is enough for the screen to
            // find the app as installed.
            shadowOf(app.getPackageManager()).installPackage(info);
        }
        int[] ids = {R.id.facebook_share, R.id.whatsapp_share, R.id.twitter_share, R.id.instagram_share};
        for (int i = 0; i < ids.length; i++) {
            Intent sent = send(ids[i]);
            assertEquals(Intent.ACTION_SEND, sent.getAction());
            // Each send targets its app by package, in APPS order.
            assertEquals(APPS[i], sent.getPackage());
            assertEquals("content", ((Uri) sent.getParcelableExtra(Intent.EXTRA_STREAM)).getScheme());
        }
        // No toast appears, because every app was found.
        assertNull(ShadowToast.getLatestToast());
    }

    /**
     * Taps delete and runs the bounce one task at a time only until its dialog shows: the dialog's
     * layout listener asks for a new layout on every pass, so the looper never idles after that.
     */
    private Dialog askToDelete() {
        share.findViewById(R.id.delete).performClick();
        // 10000 caps the loop, so a dialog that never appears fails on the null below instead of
        // hanging.
        for (int i = 0; i < 10000 && ShadowDialog.getLatestDialog() == null; i++)
            shadowOf(Looper.getMainLooper()).runOneTask();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return dialog;
    }

    @Test
    public void deleteAsksThenRemovesTheFile() {
        // The dialog's own delete button, not the screen's, removes the file and finishes with
        // RESULT_OK.
        askToDelete().findViewById(R.id.delete).performClick();
        assertFalse(file.exists());
        assertEquals(Activity.RESULT_OK, shadowOf(share).getResultCode());
        assertTrue(share.isFinishing());
    }

    @Test
    public void cancelKeepsTheFile() {
        Dialog dialog = askToDelete();
        dialog.findViewById(R.id.cancel).performClick();
        // Cancel only dismisses the dialog: the file and the screen both stay.
        assertFalse(dialog.isShowing());
        assertTrue(file.exists());
        assertFalse(share.isFinishing());
    }

    /** Back with an ad due and no ad object closes the screen; so does opening it without a file. */
    @Test
    public void backAndAMissingFileCloseTheScreen() {
        StartPage.interstitial = null;
        StartPage.adCount = 0;
        StartPage.timeCompleted = false;
        // An ad is due here but there is no ad object, and back still finishes the screen.
        share.onBackPressed();
        assertTrue(share.isFinishing());
        // This build has no extras and so no uripath, and the screen finishes during setup.
        assertTrue(Robolectric.buildActivity(NameArt_Share.class).setup().get().isFinishing());
    }

    @Test
    public void homeReturnsToStartPage() {
        share.findViewById(R.id.home).performClick();
        // Idling a second lets a delayed start of StartPage run before the check.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        Intent next = shadowOf(share).getNextStartedActivity();
        assertEquals(StartPage.class.getName(), next.getComponent().getClassName());
        // CLEAR_TOP returns to the existing StartPage instead of stacking a new one, and the share
        // screen finishes.
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        assertTrue(share.isFinishing());
    }
}
