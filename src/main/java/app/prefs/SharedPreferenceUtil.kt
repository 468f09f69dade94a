package app.prefs

import android.content.Context
import android.content.SharedPreferences
import app.AppContextHolder

/** The app's default preferences file, for code that has no context at hand. */
object SharedPreferenceUtil {

    @JvmStatic
    val prefs: SharedPreferences by lazy {
        val context = AppContextHolder.application
        context.getSharedPreferences(context.packageName + "_preferences", Context.MODE_PRIVATE)
    }
}
