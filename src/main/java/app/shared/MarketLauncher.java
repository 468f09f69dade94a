/*
 * Dialog button handler that opens a URL, using the com.android.vending package when it is
 * installed, and then ends the app's process.
 */
package app.shared;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.text.TextUtils;

import musicplayer.musicapp.playmusic.mp3player.ui.splash.SplashActivity;

public final class MarketLauncher implements android.content.DialogInterface.OnClickListener {
  public final String url;
  public final SplashActivity activity;

  public MarketLauncher(String url, SplashActivity activity) {
    this.url = url;
    this.activity = activity;
  }

  @Override public final void onClick(android.content.DialogInterface dialog, int which) {
    // A null or empty url skips the launch, but the process still ends.
    if (!TextUtils.isEmpty(this.url)) {
      try {
        Intent marketIntent = new Intent("android.intent.action.VIEW");
        marketIntent.setData(Uri.parse(this.url));
        marketIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Opens the link in the Play Store app when it is installed.
        try {
          PackageInfo packageInfo =
              activity.getPackageManager().getPackageInfo("com.android.vending", 8192);
          if (packageInfo != null) {
            marketIntent.setPackage("com.android.vending");
          }
        } catch (Exception ex) {
          ex.printStackTrace();
        }
        activity.startActivity(marketIntent);
      } catch (ActivityNotFoundException ex) {
        // When no app can handle the URL, the exception is printed and execution continues to the
        // process exit.
        ex.printStackTrace();
      }
    }
    // The app is closed in every case.
    android.os.Process.killProcess(android.os.Process.myPid());
    System.exit(0);
  }

}
