package app.config

import android.content.Context
import android.content.SharedPreferences
import app.AppContextHolder

/** The preferences in which the ad policies keep when each ad was last shown. */
object PrefsHolder {
    private const val PREFS_NAME = "ad_policy"

    @JvmStatic
    val prefs: SharedPreferences by lazy {
        AppContextHolder.context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
    }
}
