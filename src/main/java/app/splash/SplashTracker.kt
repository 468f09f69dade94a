package app.splash

import app.analytics2.PluginChannels
import musicplayer.musicapp.playmusic.mp3player.ui.splash.SplashActivity

/** The splash screen shown now: the one that answers the plugin channels. */
object SplashTracker {
    object Holder {
        val activity: SplashActivity?
            get() = PluginChannels.instance as? SplashActivity
    }
}
