package dorvelio

/** The daily push's settings: the hour it comes at and the days it was seen and sent. */
object DorveLioSettings {
    /** The day the daily playlist was last opened. */
    const val seenDateKey = AppPrefs.dailyDateKey

    /** The day the daily push was last sent. */
    const val pushDateKey = "dorvelio_push_date"

    @JvmStatic
    fun pushHour(): Int = AppPrefs.greetingHour()
}
