package app.dispatch8

import android.content.Context
import android.content.SharedPreferences
import app.AppContextHolder

/** The rate dialog's stored values: [ratedKey] is set once the user gave five stars. */
class RatePrefs(val preferences: SharedPreferences) {
    val ratedKey: String = "rated"

    companion object {
        @JvmField
        val instance: Lazy<RatePrefs> = lazy {
            RatePrefs(AppContextHolder.context.getSharedPreferences("rate_prefs", Context.MODE_PRIVATE))
        }
    }
}
