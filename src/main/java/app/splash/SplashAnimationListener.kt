/*
 * Finishes the splash animation step: it signals the activity, plays a second animation only when
 * online, then decides whether the guide is needed and preloads the ads that later screens use.
 */
package app.splash

import musicplayer.musicapp.playmusic.mp3player.ui.splash.SplashActivity
import app.prefs.AppPrefs
import app.ads5.SecondaryAdProvider
import app.ads5.TertiaryAdProvider
import app.compat.CompatChecks
import app.device.DeviceUtils
import app.utils.CommonUtils
import android.net.ConnectivityManager
import android.view.animation.Animation
import strings.StringDecoder

class SplashAnimationListener(val activity: SplashActivity) : Animation.AnimationListener {
    override fun onAnimationStart(animation: Animation) {}

    override fun onAnimationRepeat(animation: Animation) {}

    override fun onAnimationEnd(animation: Animation) {
        val msg = activity.handler
        // Message code 3 goes out before any network or preference checks.
        msg?.sendEmptyMessage(3)
        val systemService = activity.applicationContext.getSystemService(StringDecoder.decode("", ""))
        val networkInfo = (systemService as ConnectivityManager).activeNetworkInfo
        // The follow-up animation plays only with a connected active network, and nothing plays
        // offline.
        if (networkInfo != null && networkInfo.isConnected) {
            // Picks one of two animation assets, using the first only when the compatibility check
            // passes and the layout is right-to-left.
            if (CompatChecks.isSupported() && DeviceUtils.isRtl(activity)) {
                activity.binding.animationView.setAnimation(StringDecoder.decode("", ""))
            } else {
                activity.binding.animationView.setAnimation(StringDecoder.decode("", ""))
            }
            activity.binding.animationView.playAnimation()
        }
        val preference = AppPrefs.getInstance(activity)
        val exists = preference.prefs.contains(AppPrefs.settingsKey)
        activity.guideRequired =
            CommonUtils.isEligible(activity) && activity.premiumCheck.value == true && !exists
        val required = activity.guideRequired
        if (required) {
            // The secondary ad is preloaded only when the guide will be shown.
            SecondaryAdProvider.instance.load(activity, null)
        }
        // This check is independent of the guide decision, so both ads may load.
        if (!activity.languageChosen) {
            TertiaryAdProvider.instance.load(activity, null)
        }
    }
}
