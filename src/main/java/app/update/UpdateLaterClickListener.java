/*
 * Handles the Later button of the update dialog: it writes 1 under "update_later_count" in the
 * app's preferences and dismisses the dialog.
 */
package app.update;

import app.util2.AdPrefs;

import android.content.DialogInterface;

import musicplayer.musicapp.playmusic.mp3player.ui.splash.SplashActivity;

/**
 * Dialog's Later button click listener
 */
public final class UpdateLaterClickListener implements DialogInterface.OnClickListener {
    public final SplashActivity activity;

    public UpdateLaterClickListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // apply() commits asynchronously, so the dismiss below does not wait for the disk write.
        AdPrefs.getPreferences(activity)
                .edit()
                .putInt("update_later_count", 1)
                .apply();
        dialog.dismiss();
    }
}
