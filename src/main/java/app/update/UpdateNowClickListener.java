/*
 * Handles the Update now button. It records the offered version code, opens the store URL, then
 * resets "update_later_count" to 0. The first launch is limited to the store app's package; if
 * that throws, it retries the same URL with no package so any app able to view it can open it.
 */
package app.update;

import app.util2.AdPrefs;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import musicplayer.musicapp.playmusic.mp3player.ui.splash.SplashActivity;

/**
 * Dialog's Update now button click listener
 */
public final class UpdateNowClickListener implements DialogInterface.OnClickListener {
    public final SplashActivity activity;
    public final int versionCode;
    public final String storeUrl;

    public UpdateNowClickListener(SplashActivity activity, int versionCode, String storeUrl) {
        this.activity = activity;
        this.versionCode = versionCode;
        this.storeUrl = storeUrl;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        Context context = activity;
        // Save the version code as the last known update
        AdPrefs.getPreferences(context)
                .edit()
                .putInt("update_version", versionCode)
                .apply();
        String url = storeUrl;
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW,
                    Uri.parse(url));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // Limiting the intent to one package makes startActivity throw
            // ActivityNotFoundException when that app is absent, which sends control to the
            // fallback below.
            intent.setPackage("com.android.vending");
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            Intent intent = new Intent(Intent.ACTION_VIEW,
                    Uri.parse(url));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            try {
                // If no app can open the URL, the failure is only printed; the later count below
                // is still reset either way.
                context.startActivity(intent);
            } catch (ActivityNotFoundException ex) {
                ex.printStackTrace();
            }
        }
        // Reset the later count
        AdPrefs.getPreferences(context)
                .edit()
                .putInt("update_later_count", 0)
                .apply();
    }
}
