package config

import app.prefs.ViewEffects

/** Build-time settings of the app: [channel] is the store channel the build was made for. */
class AppConfig(@JvmField val channel: String) {
    companion object {
        @JvmField
        val instance = AppConfig("")

        @JvmStatic
        fun isFeatureEnabled(): Boolean = ViewEffects.isFeatureEnabled()
    }
}
