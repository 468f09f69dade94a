/*
 * App-open ad manager whose ad unit id is worked out at request time from a deadline check and a
 * loaded config map, not passed in like the fixed-text managers.
 */
package app.preferences.items

import android.content.Context
import app.ads.AppOpenAdManager
import app.config.AdConfig
import app.media.MediaUtils
import app.util.AppUtils
import strings.StringDecoder

class ToggleableValuePreference(
    val useSaved: Boolean
) : AppOpenAdManager() {
    override val logTag: String
        get() = StringDecoder.decode("", "")

    // Both branches currently resolve the id the same way.
    override fun getAdUnitId(context: Context): String {
        return if (useSaved) {
            val code = AdConfig.mode
            // The id is empty before the deadline. Afterward it is the map's first value, or empty
            // if the map has none.
            if (AppUtils.isBeforeDeadline(context))
                ""
            else
                MediaUtils.loadAdConfigMap(context, "").values.firstOrNull() ?: ""
        } else {
            val code = AdConfig.mode
            if (AppUtils.isBeforeDeadline(context))
                ""
            else
                MediaUtils.loadAdConfigMap(context, "").values.firstOrNull() ?: ""
        }
    }
}
