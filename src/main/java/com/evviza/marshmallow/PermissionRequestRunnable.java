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
        // 0x21 equals INDIVIDUAL_PERM, so the result is handled by the single-permission branch.
        ActivityCompat.requestPermissions(this.owner.activity, new String[]{this.owner.permission}, 0x21);
    }
}
