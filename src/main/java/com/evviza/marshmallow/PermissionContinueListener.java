/*
 * Handles the rationale dialog's Continue button: it dismisses the dialog, then posts a
 * PermissionRequestRunnable that requests the held permission 100 ms later under INDIVIDUAL_PERM.
 */
package com.evviza.marshmallow;

import android.app.Activity;
import android.app.Dialog;
import android.os.Handler;
import android.view.View;

final class PermissionContinueListener implements View.OnClickListener {

    final Dialog dialog;
    final Activity activity;
    final String permission;

    PermissionContinueListener(final Dialog dialog,
                               final Activity activity,
                               final String permission) {
        this.dialog = dialog;
        this.activity = activity;
        this.permission = permission;
    }

    @Override
    public void onClick(final View view) {
        try {
            dialog.dismiss();
        } finally {
            // Runs in finally so the request is posted even if dismiss throws; the no-argument
            // Handler uses the calling thread's looper.
            new Handler().postDelayed(new PermissionRequestRunnable(this), 100);
        }
    }
}
