/*
 * Native ad manager with fixed full and compact layouts. isSmall only picks the log tag, and the
 * ad unit id depends on a deadline check.
 */
package app.preferences.items

import android.content.Context
import app.ads.NativeAdManager
import app.config.AdConfig
import app.media.MediaUtils
import app.util.AppUtils
import strings.StringDecoder

class ConditionalValueWithLayoutsItem(
    private val isSmall: Boolean
) : NativeAdManager() {
    override val logTag: String
        get() = if (isSmall) StringDecoder.decode("", "") else StringDecoder.decode("", "")

    override val layoutId = 2131558873
    override val compactLayoutId = 2131558868

    override fun getAdUnitId(context: Context): String {
        val code = AdConfig.mode
        // Before the deadline the id is empty. After it, the id is the first value of the loaded
        // map, or empty when the map has none.
        return if (AppUtils.isBeforeDeadline(context))
            ""
        else
            MediaUtils.loadAdConfigMap(context, "").values.firstOrNull() ?: ""
    }
}
