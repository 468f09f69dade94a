package app.config

import android.content.Context

/**
 * The remote switch and interval of the config-driven interstitial. The remote config is not here
 * (its stand-in returns defaults), so it is off.
 */
class PollConfig(
    @JvmField val enabled: Boolean = false,
    @JvmField val intervalMs: Long = 0L
) {
    companion object {
        @JvmStatic
        fun load(context: Context?): PollConfig = PollConfig()
    }
}
