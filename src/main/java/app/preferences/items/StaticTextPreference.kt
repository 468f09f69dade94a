/*
 * Simple native ad manager tied to one fixed layout id, whose ad unit id is the title given at
 * construction.
 */
package app.preferences.items

import android.content.Context
import app.ads.SimpleNativeAdManager
import strings.StringDecoder

class StaticTextPreference(
    private val title: String
) : SimpleNativeAdManager(2131558870) {
    override val logTag: String
        get() = StringDecoder.decode("", "")

    override fun getAdUnitId(context: Context): String = title
}
