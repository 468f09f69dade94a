package app.language

import java.lang.ref.WeakReference
import musicplayer.musicapp.playmusic.mp3player.ui.settings.LanguageSelectionActivity

object LanguageManager {
    /** The language screen that is open now, if any (held weakly). */
    object Holder {
        private var activityRef: WeakReference<LanguageSelectionActivity>? = null

        var currentActivity: LanguageSelectionActivity?
            get() = activityRef?.get()
            set(value) {
                activityRef = value?.let { WeakReference(it) }
            }
    }
}
