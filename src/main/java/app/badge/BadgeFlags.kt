package app.badge

import app.fileutil.PreferenceBooleanLiveData

/** The "new" mark of the now-playing more dialog's equalizer item, kept in the preferences. */
object BadgeFlags {
    private val equalizerMark by lazy { PreferenceBooleanLiveData("badge_equalizer", 0) }

    @JvmStatic
    fun getBadgeFlag(): Boolean = equalizerMark.isBadgeVisible
}
