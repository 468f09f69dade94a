package app.config

import android.content.Context

/**
 * The remote settings of the library-screen interstitial: whether it is on, on which tabs, and its
 * timing. The remote config is not here (its stand-in returns defaults), so it is off.
 */
class FeatureSettings(
    @JvmField val enabled: Boolean = false,
    @JvmField val albumAdEnabled: Boolean = false,
    @JvmField val artistAdEnabled: Boolean = false,
    @JvmField val genreAdEnabled: Boolean = false,
    @JvmField val pollMs: Long = 0L,
    @JvmField val sessionTimeoutMs: Long = 0L
) {
    companion object {
        @JvmStatic
        fun load(context: Context?): FeatureSettings = FeatureSettings()
    }
}
