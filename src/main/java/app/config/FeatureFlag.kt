package app.config

import android.content.Context

/** The remote switch of the splash ad. The remote config is not here (its stand-in returns defaults), so it is off. */
class FeatureFlag(@JvmField val enabled: Boolean = false) {
    companion object {
        @JvmStatic
        fun load(context: Context?): FeatureFlag = FeatureFlag()
    }
}
