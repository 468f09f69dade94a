// Stand-in for the app's remote-config switches (Firebase Remote Config), which can't be had here:
// every switch answers its default.
package config

import android.content.Context

/** The remote switches of the app by key; [defaults] is the JSON of the built-in values. */
object RemoteFlags {
    @JvmStatic
    fun getBoolean(context: Context, key: String, defaults: String, default: Boolean): Boolean = default
}
