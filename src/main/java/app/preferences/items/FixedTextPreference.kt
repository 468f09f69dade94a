/*
 * Interstitial ad manager whose ad unit id is the constructor's text, returned as is.
 */
package app.preferences.items

import android.content.Context
import app.ads.InterstitialAdBase
import strings.StringDecoder

class FixedTextPreference(
    val text: String
) : InterstitialAdBase() {
    override val logTag: String
        get() = StringDecoder.decode("", "")

    override fun getAdUnitId(context: Context): String = text
}
