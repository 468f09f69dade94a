package launch

import app.analytics2.PluginChannels
import musicplayer.musicapp.playmusic.mp3player.ui.splash.SplashActivity

/** Where the app's start stands. */
object LaunchTracker {
    object State {
        /** The start-up state of the splash screen that is showing, or null when none is. */
        val splashActivity: SplashState?
            get() = (PluginChannels.instance as? SplashActivity)?.handler?.let { SplashState(it) }
    }

    /** The splash screen's state: [ready] once the audio is ready, [active] while the screen is resumed. */
    class SplashState(private val handler: SplashActivity.SplashHandler) {
        val ready: Boolean get() = handler.audioReady
        val active: Boolean get() = handler.resumed
    }
}
