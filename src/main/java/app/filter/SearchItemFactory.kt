package app.filter

import app.settings.PreferenceEntry
import app.settings.SettingsStore
import musicplayer.musicapp.playmusic.mp3player.ui.main.upgrade.UpgradeFlag

/**
 * Makes the value that its kind names: 3 whether the settings screen's second switch still shows
 * its "new" mark; 4 the upgrade flag that the upgrade config sets; the other kinds run after an analytics call and give nothing back.
 */
class SearchItemFactory(@JvmField val kind: Int) : () -> Any? {
    override fun invoke(): Any? = when (kind) {
        3 -> (SettingsStore.flagDelegate.lazyEntry.value as PreferenceEntry).safeLoad()
        4 -> UpgradeFlag()
        else -> Unit
    }
}
