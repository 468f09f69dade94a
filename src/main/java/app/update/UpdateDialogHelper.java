package app.update;

import android.app.Dialog;
import android.text.TextUtils;

import androidx.appcompat.app.AlertController;
import androidx.appcompat.app.AlertDialog;

import musicplayer.musicapp.playmusic.mp3player.ui.splash.SplashActivity;

/**
 * Helpers to show the update dialog
 */
public final class UpdateDialogHelper {
    /**
     * To show the update dialog after an update available
     *
     * @param activity      activity hosting the dialog; passed into click listeners
     * @param storeUrl      url for store app
     * @param title         dialog's title
     * @param message       dialog's message
     * @param versionCode   version code of the update
     * @param darkTheme     whether we are on dark theme or not
     */
    public static void showUpdateDialog(
            SplashActivity activity,
            String storeUrl,
            String title,
            String message,
            int versionCode,
            boolean darkTheme
    ) {
        // Picks the dialog theme resource from darkTheme.
        int themeResId = darkTheme
                ? 2132017156
                : 2132017157;
        // Any exception while building or showing the dialog goes to the handler below instead of
        // propagating to the caller.
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(
                    activity,
                    themeResId
            );
            AlertController.AlertParams params = builder.P;
            // Set title
            if (TextUtils.isEmpty(title)) {
                // A null or empty title falls back to a string resource.
                params.d = params.mContext.getText(2131951651);
            } else {
                params.d = title;
            }
            // Set message
            params.f = message;
            // Set positive button
            UpdateNowClickListener updateNowClickListener = new UpdateNowClickListener(activity, versionCode, storeUrl);
            params.g = params.mContext.getText(2131951652);
            params.h = updateNowClickListener;
            // Set negative button
            UpdateLaterClickListener updateLaterClickListener = new UpdateLaterClickListener(activity);
            params.i = params.mContext.getText(2131951648);
            params.j = updateLaterClickListener;
            Dialog dialog = builder.a();
            // Tapping outside does not dismiss the dialog. The back key can still cancel it, and
            // then neither button listener runs.
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
        } catch (Exception e) {
            com.google.android.play.core.appupdate.d_2.u().A(e);
        }
    }
}
