/*
 * App-open ad manager that returns the constructor's text unchanged as its ad unit id.
 */
package app.preferences.items

import android.content.Context
import app.ads.AppOpenAdManager
import strings.StringDecoder

class FixedTextTipItem(
    val text: String
) : AppOpenAdManager() {
    override val logTag: String
        get() = StringDecoder.decode("", "")

    override fun getAdUnitId(context: Context): String = text
}
