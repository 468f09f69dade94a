// Stand-in for the remote ad settings of the app's screens, which can't be had here (no remote config).
package adconfig

import android.content.Context

/** Whether a screen shows its native ad; off, as no ad can load in this build. */
class AdSettings private constructor(val enabled: Boolean) {
    companion object {
        @JvmStatic
        fun get(context: Context): AdSettings = AdSettings(false)
    }
}
