package com.evviza.marshmallow;

import androidx.core.app.ActivityCompat;

/**
 * Sends the deferred single-permission request for the Continue button.
 */
class PermissionRequestRunnable implements Runnable {

    final PermissionContinueListener owner;

    PermissionRequestRunnable(final PermissionContinueListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // Sent under the single-permission code, so the result is handled by that branch.
        ActivityCompat.requestPermissions(this.owner.activity, new String[]{this.owner.permission},
                MyMarshmallow.INDIVIDUAL_PERM);
    }
}
