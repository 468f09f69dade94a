package app.config

import android.content.Context

/**
 * A remote switch with a list of codes (e.g. which sync intervals get the language screen). The
 * remote config is not here, so it is off with no codes.
 */
class TimingConfig(
    @JvmField val enabled: Boolean = false,
    @JvmField val codes: List<Long> = emptyList()
) {
    companion object {
        @JvmStatic
        fun load(context: Context): TimingConfig = TimingConfig()
    }
}
