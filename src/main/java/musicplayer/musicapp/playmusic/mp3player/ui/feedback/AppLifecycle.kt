package musicplayer.musicapp.playmusic.mp3player.ui.feedback

import dev.android.player.framework.base.ApplicationProcessLifecycle

/** An application that tells whether it is in the background. */
interface AppLifecycle {
    val appLifecycleCallback: Any?
}

/** Whether the app is in the background: no screen of its process is started. */
class AppLifecycleCallbackImpl {
    val isAppBackgroundState: Boolean
        get() = !ApplicationProcessLifecycle.instance.isForeground
}
