package app.launch

import musicplayer.musicapp.playmusic.mp3player.ui.splash.SplashActivity

/** Opens the next screen of the start: the main screen, or the permission screen while storage is not granted. */
class LaunchCallback(private val activity: SplashActivity, private val storageGranted: Boolean) : Runnable {
    override fun run() {
        if (activity.isFinishing) return
        val holder = activity.activityHolder.value
        if (storageGranted) {
            holder.proceed(true)
        } else {
            holder.proceedToNext()
        }
    }
}
