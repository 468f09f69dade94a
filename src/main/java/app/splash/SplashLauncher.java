/*
 * Splash-screen callback that first posts message 5 to the activity's handler. It then asks one of
 * two ad managers, chosen by showFullAd, to show an ad, passing a CompositeCallback built from the
 * activity and 2. It returns the fixed value p_2.a.
 */
package app.splash;

import android.os.Handler;

import musicplayer.musicapp.playmusic.mp3player.advertise.full.ConfigAdPolicy;
import musicplayer.musicapp.playmusic.mp3player.advertise.full.SplashAdManager;
import musicplayer.musicapp.playmusic.mp3player.ui.splash.SplashActivity;

import app.core.p_2;

import app.measurement.tasks.CompositeCallback;

public final class SplashLauncher implements Eb.a_2 {
    public final SplashActivity activity;
    public final boolean showFullAd;

    public SplashLauncher(SplashActivity splashActivity, boolean showFullAd) {
        this.activity = splashActivity;
        this.showFullAd = showFullAd;
    }

    @Override
    public final Object invoke() {
        CompositeCallback callback = new CompositeCallback(this.activity, 2);
        int i = SplashActivity.autoFillSmallIcon;
        Handler handler = this.activity.handler;
        // When the handler is null no message is sent, but the ad request still goes ahead.
        if (handler != null) {
            handler.sendEmptyMessage(5);
        }
        // True uses SplashAdManager and false uses ConfigAdPolicy. Both receive the same callback.
        if (showFullAd) {
            SplashAdManager.INSTANCE.requestShow(this.activity, callback);
        } else {
            ConfigAdPolicy.INSTANCE.requestShow(this.activity, callback);
        }
        return p_2.a;
    }
}
