/*
 * Relays screen events to the callbacks that AdHelper keeps in its static showCallback and
 * loadCallback fields, updating AdHelper's shared timestamps and ad state along the way. Stop
 * events reset the ad for the held activity and clear both callbacks. Title changes reset it and
 * clear only the load callback. Attach events stamp the ad show time, and visibility changes save
 * the interstitial show time.
 */
package app.lifecycle;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import app.ads2.AdHelper;
import app.base.BaseScreen;

public final class ActivityCallbacks extends BaseScreen {
    public final Activity activity;

    @Override // app.base.BaseScreen
    public final void onStop() {
        // The reset runs before forwarding, so the show callback's onStop sees the ad already
        // reset for this activity.
        AdHelper.resetAd(this.activity);
        BaseScreen baseScreen = AdHelper.showCallback;
        if (baseScreen != null) {
            baseScreen.onStop();
        }
        AdHelper.showCallback = null;
        AdHelper.loadCallback = null;
    }

    @Override // app.base.BaseScreen
    public final void onUserVisibleChanged(boolean visible) {
        if (visible) {
            // Only a change to visible stamps and saves the time. The static field updates at
            // once, while apply() writes the preference asynchronously.
            AdHelper.interstitialShowTime = System.currentTimeMillis();
            long showTime = AdHelper.interstitialShowTime;
            // Persist the time the interstitial was shown
            SharedPreferences.Editor editor = AdPreferences.getPreferences(this.activity).edit();
            editor.putLong(AdPreferences.KEY_SHOW_TIME, showTime);
            editor.apply();
        }
        BaseScreen baseScreen = AdHelper.showCallback;
        if (baseScreen != null) {
            baseScreen.onUserVisibleChanged(visible);
        }
    }

    @Override // app.base.BaseScreen
    public final void onAttach(Context context) {
        AdHelper.adShowTime = System.currentTimeMillis();
        BaseScreen baseScreen = AdHelper.loadCallback;
        if (baseScreen != null) {
            baseScreen.onAttach(context);
        }
    }

    @Override // app.base.BaseScreen
    public final void onTitleChanged(String str) {
        AdHelper.resetAd(this.activity);
        BaseScreen baseScreen = AdHelper.loadCallback;
        if (baseScreen != null) {
            baseScreen.onTitleChanged(str);
        }
        AdHelper.loadCallback = null;
    }

    public ActivityCallbacks(Activity activity) {
        this.activity = activity;
    }
}
