/*
 * Checks MyMarshmallow's permission helper against a bare Activity: which permission checkStorage
 * and checkCamera request, how onRequestPermissionsResult routes each answer to the listener, and
 * what a denial shows. Every callback appends a word to calls, so one string comparison checks
 * which callbacks ran and in what order. setUp calls initialize with the title the settings dialog
 * later shows, and answer() replays the last recorded request with one grant or one denial.
 */
package com.evviza.marshmallow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.provider.Settings;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MyMarshmallowTest {

    private Activity activity;
    private final StringBuilder calls = new StringBuilder();
    private final MyMarshmallow.OnRequestPermissionResultListener listener =
            new MyMarshmallow.OnRequestPermissionResultListener() {
                public void onDefaultListener() { calls.append("default "); }
                public void onStoragePermissionGranted() { calls.append("storage "); }
                public void onCameraPermissionGranted() { calls.append("camera "); }
            };
    /**
     * This is called when the permission is already held, in place of a request.
     */
    private final MyMarshmallow.OnPermissionRequestListener available = () -> calls.append("available ");

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // It runs before every check, and its second argument becomes the dialog title tested
        // below.
        MyMarshmallow.initialize(activity, "Name Art");
    }

    /** Answers the last request as the system would, with the given result. */
    private boolean answer(int result) {
        // Robolectric records the request instead of showing a system dialog, and the last one
        // supplies the code and the permissions to answer.
        PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        return MyMarshmallow.onRequestPermissionsResult(activity, request.requestCode,
                request.requestedPermissions, new int[]{result}, listener);
    }

    @Test
    public void aGrantReachesTheMatchingListenerCall() {
        MyMarshmallow.checkStorage(activity, available);
        assertEquals(Manifest.permission.READ_EXTERNAL_STORAGE,
                shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        // Answering calls only the helper; the shadow grant on the next line is what makes the
        // later self-check see read as held.
        answer(PackageManager.PERMISSION_GRANTED);
        // read granted, write still missing: write is asked for next
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        MyMarshmallow.checkStorage(activity, available);
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        // The camera request is answered as granted, which adds camera after storage.
        MyMarshmallow.checkCamera(activity, available);
        answer(PackageManager.PERMISSION_GRANTED);
        assertEquals("storage camera ", calls.toString());

        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // With CAMERA held, checkCamera calls the available listener instead of requesting again.
        MyMarshmallow.checkCamera(activity, available);
        assertEquals("storage camera available ", calls.toString());
    }

    @Test
    public void aDenialWithRationaleShowsAToast() {
        MyMarshmallow.checkStorage(activity, available);
        // The rationale flag is set before answering, so the denial takes the toast branch.
        shadowOf(activity.getPackageManager())
                .setShouldShowRequestPermissionRationale(Manifest.permission.READ_EXTERNAL_STORAGE, true);
        answer(PackageManager.PERMISSION_DENIED);
        assertEquals("Sorry.. images cannot be retrieved, please allow storage permission in app settings, to see images",
                ShadowToast.getTextOfLatestToast());
        // A denial calls no listener method.
        assertEquals("", calls.toString());
    }

    @Test
    public void aDenialWithoutRationaleOffersTheSettings() {
        MyMarshmallow.checkCamera(activity, available);
        // Without a rationale flag, the denial opens an alert dialog that offers the settings.
        answer(PackageManager.PERMISSION_DENIED);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("You need to allow Access to Camera to capture images in this App ",
                shadowOf(dialog).getMessage().toString());
        assertEquals("Name Art", shadowOf(dialog).getTitle().toString());
        shadowOf(activity).clearNextStartedActivities(); // the permission requests
        // The positive button starts the app-details settings screen for this package.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        Intent settings = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:" + activity.getPackageName(), settings.getDataString());
        assertEquals("", calls.toString());
    }

    @Test
    public void anotherRequestCodeGoesToTheDefaultListener() {
        // A request code other than the helper's own goes to onDefaultListener, and the method
        // returns false for it.
        assertFalse(MyMarshmallow.onRequestPermissionsResult(activity, 7,
                new String[]{Manifest.permission.CAMERA}, new int[]{PackageManager.PERMISSION_GRANTED}, listener));
        assertEquals("default ", calls.toString());
    }
}
