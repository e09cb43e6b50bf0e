// Stand-in for the YouTube player API initialization result, written for this project.
// The stand-in player never fails to initialise, so it names no results.
package com.google.android.youtube.player;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;

public enum YouTubeInitializationResult {
    ;

    public boolean isUserRecoverableError() {
        // Fixed false; the real method is true for some errors.
        return false;
    }

    public Dialog getErrorDialog(Activity activity, int requestCode) {
        return new AlertDialog.Builder(activity)
                .setMessage("YouTube player is not available (" + name() + ")")
                .setPositiveButton(android.R.string.ok, null)
                .create();
    }
}
