package helpers

import musicplayer.musicapp.playmusic.mp3player.ui.settings.SettingsFragment

/**
 * The settings screen's clicks that its two ActionDispatcher classes handle: [kind] 0 the scan
 * row (app.ui.helpers.ActionDispatcher), 1 the rate row (app.dispatch6.ActionDispatcher).
 */
class ActionDispatcher2(private val fragment: SettingsFragment, private val kind: Int) : (Any?) -> Any? {
    override fun invoke(view: Any?): Any? = when (kind) {
        0 -> app.ui.helpers.ActionDispatcher(fragment, 0).invoke(view)
        else -> app.dispatch6.ActionDispatcher(fragment, 1).invoke(view)
    }
}
