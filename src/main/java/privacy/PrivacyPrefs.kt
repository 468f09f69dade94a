/*
 * Keeps one process-wide instance that reads the privacy_prefs SharedPreferences file, created on
 * the first getInstance call.
 */
package privacy

import android.content.Context
import android.content.SharedPreferences

/** The saved privacy / consent choices. */
class PrivacyPrefs private constructor(context: Context) {
    val preferences: SharedPreferences = context.getSharedPreferences("privacy_prefs", Context.MODE_PRIVATE)

    /** True once the user has made a choice. */
    fun isLoaded(): Boolean = preferences.all.isNotEmpty()

    /**
     * Null when nothing is stored under saved_value.
     */
    fun getSavedValue(): String? = preferences.getString("saved_value", null)

    companion object {
        @Volatile
        private var instance: PrivacyPrefs? = null

        @JvmStatic
        fun getInstance(context: Context): PrivacyPrefs = instance ?: synchronized(this) {
            // The second check inside the lock stops two threads from both creating an instance.
            instance ?: PrivacyPrefs(context.applicationContext).also { instance = it }
        }
    }
}
