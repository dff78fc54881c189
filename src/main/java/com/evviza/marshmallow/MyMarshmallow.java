/*
 * Asks for storage and camera runtime permissions on Android 6.0 (API 23) and later, and reports
 * the outcome to caller-supplied listeners. initialize must run first: it sets the platform flag
 * and the group list, and on the first launch, or when a rationale is due, it sends write-storage
 * as a group request under GROUP_PERM. checkStorage and checkCamera either call back at once, or
 * record the request kind in permissionVal and ask for one permission. When the platform says a
 * rationale is due, they show a custom dialog first, and its Continue button sends the request
 * through PermissionContinueListener. The host activity forwards its results to
 * onRequestPermissionsResult, which uses permissionVal to pick a grant callback, a toast or a
 * settings prompt.
 */
package com.evviza.marshmallow;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.RequiresApi;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;

public class MyMarshmallow {
    /**
     * Request kinds kept in permissionVal; requestPermission maps them to manifest strings and
     * onRequestPermissionsResult maps them to callbacks and messages.
     */
    private static final int READ_PERM = 1, WRITE_PERM = 0;
    private static final int CAMERA_PERM = 2;
    /**
     * Default name only; initialize replaces it and calls loadTexts, because the two texts below
     * were built from this default when the class loaded.
     */
    private static String APP_NAME = "Telugu Name Art";
    private static String storageText = "To Use Your Photos in this App, allow " + APP_NAME + " to Access Storage";
    private static String cameraText = "To Capture Photos using your device Camera, allow " + APP_NAME + " to Capture photos";
    /**
     * Stays false until initialize runs, so before that checkCamera and checkStorage call their
     * listener straight away.
     */
    private static boolean isMarshMallow = false;
    /**
     * Order matches the array sent under GROUP_PERM, so result index i is read as entry i.
     */
    private static ArrayList<Permission> reqPermissions;

    private static final String READ_PERM_DENIED = "Sorry.. images cannot be retrieved, please allow storage permission in app settings, to see images";
    private static final String WRITE_PERM_DENIED = "Sorry.. images can not be stored, please allow storage permission in app settings";
    private static final String CAMERA_PERM_DENIED = "Sorry.. Camera can not be Accessed, please allow Camera permission in app settings";
    /**
     * Package-visible so PermissionRequestRunnable can send the deferred request under the same
     * code.
     */
    static final int INDIVIDUAL_PERM = 0x21;
    private static final int GROUP_PERM = 0x22;
    /**
     * Holds the single request now in flight; a second check before its result arrives overwrites
     * it, and the result is then routed by the later kind.
     */
    private static int permissionVal;

    /**
     * Must be called before the other public methods, and the Activity is also used to read the
     * default shared preferences.
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    public static void initialize(Activity act, String app_name) {
        MyMarshmallow.APP_NAME = app_name;
        loadTexts();

        // Defaults to true when the key is absent; it is cleared only after the request below has
        // been issued.
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(act);
        boolean bFirstTime = sharedPreferences.getBoolean("first_time", true);

        // Below API 23 permissions are granted at install, so nothing is asked and the list stays
        // empty.
        isMarshMallow = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
        // A fresh list on each call, so calling this again does not send duplicate entries.
        reqPermissions = new ArrayList<>();

        if (!isMarshMallow) return;

        if (ContextCompat.checkSelfPermission(act, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            // True on first launch, or when the user has denied before without choosing "don't ask
            // again".
            boolean shouldAsk = (bFirstTime ||
                    ActivityCompat.shouldShowRequestPermissionRationale(act, Manifest.permission.WRITE_EXTERNAL_STORAGE));
            if (shouldAsk) reqPermissions.add(Permission.WRITE);
        }

        // Results come back under GROUP_PERM.
        if (reqPermissions.size() > 0)
            requestPermission(act, reqPermissions);

        if (bFirstTime)
            sharedPreferences.edit().putBoolean("first_time", false).apply();
    }


    /**
     * Rebuilds both texts from the current APP_NAME.
     */
    private static void loadTexts() {
        storageText = "To Get Photos from your device, allow " + APP_NAME + " to Access photos";
        cameraText = "To Capture Photos using your device Camera, allow " + APP_NAME + " to Capture photos";
    }


    /**
     * The context is cast to Activity, so it must be one; an unknown requestedCode keeps the
     * READ_EXTERNAL_STORAGE default.
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    private static void requestPermission(Context context, int requestedCode, String message) {
        final Activity act = (Activity) context;
        String permission = Manifest.permission.READ_EXTERNAL_STORAGE;
        switch (requestedCode) {
            case READ_PERM:
                permission = Manifest.permission.READ_EXTERNAL_STORAGE;
                break;
            case WRITE_PERM:
                permission = Manifest.permission.WRITE_EXTERNAL_STORAGE;
                break;
            case CAMERA_PERM:
                permission = Manifest.permission.CAMERA;
                break;
        }

        // True only after an earlier denial without "don't ask again". In that case the dialog
        // explains first; otherwise the system prompt is requested directly, and after a permanent
        // denial it answers denied at once.
        if (ActivityCompat.shouldShowRequestPermissionRationale(act, permission)) {
            final Dialog dialog = new Dialog(act);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCanceledOnTouchOutside(true);
            dialog.setCancelable(true);
            LinearLayout holderLay = new LinearLayout(act);
            holderLay.setOrientation(LinearLayout.VERTICAL);
            holderLay.setBackgroundColor(Color.WHITE);

            LinearLayout dialogLay = new LinearLayout(act);
            dialogLay.setOrientation(LinearLayout.VERTICAL);
            dialogLay.setBackgroundColor(Color.WHITE);
            dialogLay.setPadding(20, 20, 20, 20);
            LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT
                    , ViewGroup.LayoutParams.WRAP_CONTENT);
            textParams.setMargins(0, 20, 0, 10);
            final TextView textView = new TextView(act);
            textView.setLayoutParams(textParams);
            textView.setTextColor(Color.BLACK);
            textView.setGravity(Gravity.CENTER);
            dialogLay.addView(textView);

            LinearLayout buttons_holder = new LinearLayout(act);
            buttons_holder.setOrientation(LinearLayout.HORIZONTAL);
            buttons_holder.setBackgroundColor(Color.WHITE);
            // A sum of 2, with each button at width 0 and weight 1, splits the row into equal
            // halves.
            buttons_holder.setWeightSum(2f);
            LinearLayout.LayoutParams buttonsParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            buttonsParams.setMargins(0, 30, 0, 30);
            buttons_holder.setLayoutParams(buttonsParams);

            TextView notNowView = new TextView(act);
            notNowView.setText("Not Now");
            notNowView.setTextSize(20f);
            LinearLayout.LayoutParams notNowParams = new LinearLayout.LayoutParams(0,
                    LinearLayout.LayoutParams.WRAP_CONTENT, 1f);
            notNowView.setLayoutParams(notNowParams);
            notNowView.setTextColor(Color.parseColor("#009688"));
            notNowView.setGravity(Gravity.CENTER);
            notNowView.setTypeface(Typeface.DEFAULT_BOLD);
            buttons_holder.addView(notNowView);

            final TextView continueView = new TextView(act);
            continueView.setText("Continue");
            continueView.setTextSize(20f);
            continueView.setTypeface(Typeface.DEFAULT_BOLD);
            continueView.setGravity(Gravity.CENTER);
            continueView.setTextColor(Color.parseColor("#009688"));
            LinearLayout.LayoutParams continueParams = new LinearLayout.LayoutParams(0,
                    LinearLayout.LayoutParams.WRAP_CONTENT, 1f);
            continueView.setLayoutParams(continueParams);
            buttons_holder.addView(continueView);
            dialogLay.addView(buttons_holder);
            dialog.setContentView(dialogLay);
            textView.setText(message);
            // Not Now only closes the dialog: nothing is requested and no listener is called.
            notNowView.setOnClickListener(v -> {
                dialog.dismiss();
            });
            // Continue closes the dialog and sends the request a moment later.
            continueView.setOnClickListener(new PermissionContinueListener(dialog, act, permission));
            dialog.show();
        } else {
            // The result reaches onRequestPermissionsResult under INDIVIDUAL_PERM.
            ActivityCompat.requestPermissions(act, new String[]{permission}, INDIVIDUAL_PERM);
        }
    }

    /**
     * Below API 23, or with camera already granted, onPermissionAvailable runs synchronously.
     * Otherwise this listener is not called; a later grant arrives as onCameraPermissionGranted.
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    public static void checkCamera(Activity activity, OnPermissionRequestListener permissionRequestListener) {
        if (isMarshMallow && ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            permissionVal = CAMERA_PERM;
            requestPermission(activity, CAMERA_PERM, cameraText);
        } else {
            permissionRequestListener.onPermissionAvailable();
        }
    }

    /**
     * Same contract as checkCamera; a grant is reported as onStoragePermissionGranted.
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    public static void checkStorage(Activity act, OnPermissionRequestListener permissionRequestListener) {
        // Asks when either read or write storage is missing: read first, and write once read is
        // granted.
        if (isMarshMallow && (ContextCompat.checkSelfPermission(act, Manifest.permission.READ_EXTERNAL_STORAGE) !=
                PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(act, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED)) {
            // Read missing gives READ_PERM; read granted but write missing gives WRITE_PERM. So
            // after read is granted, the next call asks for write.
            permissionVal = ContextCompat.checkSelfPermission(act, Manifest.permission.READ_EXTERNAL_STORAGE)
                    == PackageManager.PERMISSION_GRANTED ? WRITE_PERM : READ_PERM;
            requestPermission(act, permissionVal, storageText);
        } else {
            permissionRequestListener.onPermissionAvailable();
        }
    }

    /**
     * Returns true when requestCode is one of this helper's two codes; any other code goes to
     * onDefaultListener and returns false.
     */
    public static boolean onRequestPermissionsResult(Activity context, int requestCode, String[] permissions, int[] grantResults,
                                                     OnRequestPermissionResultListener resultListener) {
        // Results of the group request from initialize; resultListener is not called for them.
        if (requestCode == GROUP_PERM) {
            for (int i = 0; i < permissions.length; i++) {
                String per = permissions[i];
                Permission permission = reqPermissions.get(i);

                if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                    if (ActivityCompat.shouldShowRequestPermissionRationale(context, per)) {
                        switch (permission) {
                            case READ:
                                break;
                        }
                    }
                } else if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                    switch (permission) {
                        case READ:
                        case WRITE:
                            System.out.println("");
                            break;
                    }
                }
            }
            return true;
        }

        if (requestCode == INDIVIDUAL_PERM) {
            // A cancelled request delivers no results
            if (grantResults.length == 0)
                return true;
            // Individual requests carry one permission, so only the first result is read.
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                switch (permissionVal) {
                    case READ_PERM:
                    case WRITE_PERM:
                        resultListener.onStoragePermissionGranted();
                        break;
                    case CAMERA_PERM:
                        resultListener.onCameraPermissionGranted();
                        break;
                }
            } else if (grantResults[0] == PackageManager.PERMISSION_DENIED) {
                // Still true means the user denied but can be asked again, so a toast is enough.
                // False after a denial means the system will not prompt again, so the user is sent
                // toward settings.
                if (ActivityCompat.shouldShowRequestPermissionRationale(context, permissions[0])) {
                    String deny = null;
                    switch (permissionVal) {
                        case READ_PERM:
                            deny = READ_PERM_DENIED;
                            break;
                        case CAMERA_PERM:
                            deny = CAMERA_PERM_DENIED;
                            break;
                        case WRITE_PERM:
                            deny = WRITE_PERM_DENIED;
                            break;
                    }
                    if (deny != null)
                        Toast.makeText(context, deny, Toast.LENGTH_LONG).show();
                } else {
                    String message = null;
                    switch (permissionVal) {
                        case READ_PERM:
                            message = "You need to allow Access to Storage to use your images in this App";
                            break;
                        case CAMERA_PERM:
                            message = "You need to allow Access to Camera to capture images in this App ";
                            break;
                        case WRITE_PERM:
                            message = "You need to allow Access to Storage for Store images";
                            break;
                    }
                    // Null only when permissionVal holds a kind with no message.
                    if (message == null)
                        return true;
                    show_dialog(context, message);
                }
            }
            return true;
        }
        resultListener.onDefaultListener();
        return false;
    }

    private enum Permission {READ, WRITE, CAMERA}

    public interface OnPermissionRequestListener {
        void onPermissionAvailable();
    }

    public interface OnRequestPermissionResultListener {
        void onDefaultListener();

        void onStoragePermissionGranted();

        void onCameraPermissionGranted();
    }

    /**
     * OK opens this app's system settings page; Cancel (null listener) just closes the dialog.
     */
    private static void show_dialog(Activity context, String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage(message).setTitle(APP_NAME);
        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                startInstalledAppDetailsActivity(context);
            }
        });
        builder.setNegativeButton("Cancel", null);
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    /**
     * Converts each enum entry to its manifest string in list order and sends them all at once
     * under GROUP_PERM; an empty list sends nothing.
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    private static void requestPermission(Activity context, ArrayList<Permission> reqPermissions) {
        if (reqPermissions.size() > 0) {
            String[] finalPermissions = new String[reqPermissions.size()];
            for (int i = 0; i < finalPermissions.length; i++) {
                Permission perm = reqPermissions.get(i);
                if (perm == Permission.READ)
                    finalPermissions[i] = Manifest.permission.READ_EXTERNAL_STORAGE;
                else if (perm == Permission.WRITE)
                    finalPermissions[i] = Manifest.permission.WRITE_EXTERNAL_STORAGE;
                else if (perm == Permission.CAMERA) {
                    finalPermissions[i] = Manifest.permission.CAMERA;
                }
            }
            ActivityCompat.requestPermissions(context, finalPermissions, GROUP_PERM);
        }
    }

    private static void startInstalledAppDetailsActivity(Activity context) {
        if (context == null) {
            return;
        }
        final Intent intent = new Intent();
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        // The package: URI selects this app's details page in settings.
        intent.setData(Uri.parse("package:" + context.getPackageName()));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The settings screen leaves the back stack once the user navigates away from it, and the
        // next flag keeps it out of recents.
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
        context.startActivity(intent);
        // Shown over the settings page to point the user to its Permissions entry.
        Toast.makeText(context, "Click on Permissions", Toast.LENGTH_LONG).show();
    }
}
