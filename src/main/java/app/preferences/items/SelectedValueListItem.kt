/*
 * Native ad manager built on a layout chosen by the caller, with its ad unit id resolved on each
 * call.
 */
package app.preferences.items

import android.content.Context
import app.ads.NativeAdManager2
import app.config.AdConfig
import app.media.MediaUtils
import app.util.AppUtils
import strings.StringDecoder

class SelectedValueListItem(layoutId: Int) : NativeAdManager2(layoutId) {

    override val logTag: String
        get() = StringDecoder.decode("", "")

    override fun getAdUnitId(context: Context): String {
        val code = AdConfig.mode
        // The id is empty until the deadline passes. Then it is the first value of the loaded map,
        // or empty if the map is empty.
        return if (AppUtils.isBeforeDeadline(context))
            ""
        else
            MediaUtils.loadAdConfigMap(context, "").values.firstOrNull() ?: ""
    }
}
