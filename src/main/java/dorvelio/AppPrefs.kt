package dorvelio

import app.prefs.AppPreferences
import app.prefs2.CachedPreferences

/**
 * The daily-recommendation ("DorveLio") settings: whether its push is on, the hour it is sent,
 * how often the guide dialog was dismissed and the dates it was last shown or handled.
 */
object AppPrefs {
    const val VERSION_KEY = "daily_guide_dismiss_date"
    const val SHOW_DATE_KEY = "daily_guide_show_date"
    const val dailyDateKey = "daily_detail_open_date"
    const val tokenRegenerationDateKey = "daily_token_regeneration_date"

    private const val COUNTER_KEY = "daily_guide_dismiss_count"
    private const val FLAG_KEY = "daily_push_enabled"
    private const val TEXT_KEY = "daily_guide_confirm_date"
    private const val HOUR_KEY = "daily_push_hour"
    private const val DEFAULT_HOUR = 8

    val instance: AppPrefs
        get() = this

    @JvmStatic
    val prefs: CachedPreferences
        get() = AppPreferences.prefs

    @JvmStatic
    fun saveCounter(count: Int) {
        prefs.edit().putInt(COUNTER_KEY, count).apply()
    }

    @JvmStatic
    fun readCounter(): Int = prefs.getInt(COUNTER_KEY, 0)

    @JvmStatic
    fun saveFlag(enabled: Boolean) {
        prefs.edit().putBoolean(FLAG_KEY, enabled).apply()
    }

    @JvmStatic
    fun readFlag(): Boolean = prefs.getBoolean(FLAG_KEY, true)

    @JvmStatic
    fun saveText(text: String) {
        prefs.edit().putString(TEXT_KEY, text).apply()
    }

    @JvmStatic
    fun greetingHour(): Int = prefs.getInt(HOUR_KEY, DEFAULT_HOUR)
}
