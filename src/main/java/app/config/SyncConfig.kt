package app.config

import android.content.Context

/**
 * The remote switch and timing of the timed interstitial: the interval between shows, the least
 * interval, and how long after install it applies. The remote config is not here (its stand-in
 * returns defaults), so it is off.
 */
class SyncConfig(
    @JvmField val enabled: Boolean = false,
    @JvmField val intervalMs: Long = 0L,
    @JvmField val minIntervalMs: Long = 0L,
    @JvmField val maxAgeMs: Long = 0L
) {
    companion object {
        @JvmStatic
        fun load(context: Context?): SyncConfig = SyncConfig()
    }
}
