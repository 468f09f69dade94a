package app.common

import musicplayer.musicapp.playmusic.mp3player.ui.splash.SplashActivity

/** Leaves the splash screen once its wait is over. */
object LaunchFlow {
    @JvmStatic
    fun start(activity: SplashActivity, storageGranted: Boolean, callback: Runnable) {
        activity.languageChosen = storageGranted
        activity.runOnUiThread(callback)
    }
}
