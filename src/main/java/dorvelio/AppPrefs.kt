package dorvelio

import android.content.SharedPreferences
import app.prefs.AppPreferences

/**
 * The daily playlist's ("DorveLio") own settings: whether its daily push is on, the hour it
 * comes at, how often its guide was shown and on which day.
 */
object AppPrefs {
    const val VERSION_KEY = "dorvelio_guide_version"
    const val SHOW_DATE_KEY = "dorvelio_guide_show_date"
    const val dailyDateKey = "dorvelio_daily_date"
    const val tokenRegenerationDateKey = "dorvelio_token_date"
    private const val PUSH_ENABLED_KEY = "dorvelio_push_enabled"
    private const val PUSH_HOUR_KEY = "dorvelio_push_hour"
    private const val GUIDE_COUNT_KEY = "dorvelio_guide_count"
    private const val GUIDE_DATE_KEY = "dorvelio_guide_date"

    /** The hour of the day the daily push comes at when none is set. */
    private const val DEFAULT_PUSH_HOUR = 8

    @JvmStatic
    val prefs: SharedPreferences
        get() = AppPreferences.prefs

    @JvmStatic
    val instance: AppPrefs
        get() = this

    @JvmStatic
    fun saveFlag(enabled: Boolean) = prefs.edit().putBoolean(PUSH_ENABLED_KEY, enabled).apply()

    @JvmStatic
    fun readFlag(): Boolean = prefs.getBoolean(PUSH_ENABLED_KEY, false)

    @JvmStatic
    fun greetingHour(): Int = prefs.getInt(PUSH_HOUR_KEY, DEFAULT_PUSH_HOUR)

    @JvmStatic
    fun saveCounter(count: Int) = prefs.edit().putInt(GUIDE_COUNT_KEY, count).apply()

    @JvmStatic
    fun readCounter(): Int = prefs.getInt(GUIDE_COUNT_KEY, 0)

    @JvmStatic
    fun saveText(date: String) = prefs.edit().putString(GUIDE_DATE_KEY, date).apply()

    @JvmStatic
    fun readText(): String? = prefs.getString(GUIDE_DATE_KEY, null)
}
