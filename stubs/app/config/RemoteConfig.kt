// Stand-in for the app's Firebase Remote Config values, which can't be had here: every key answers
// an empty value, so the callers keep their built-in defaults.
package app.config

import android.content.Context
import strings.StringDecoder

object RemoteConfig {
    /** The key of the songs list's ad placement. */
    @JvmField
    val songListAdKey: String = StringDecoder.decode("", "")

    @JvmStatic
    fun getString(context: Context, key: String): String = ""
}
