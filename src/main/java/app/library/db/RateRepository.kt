package app.library.db

import android.content.Context

/** The daily recommendation ratings, one a day, kept in the app's preferences. */
object RateRepository {
    private const val PREFS_NAME = "daily_recommend_rate"

    /** Stores [rate] as the rating given on [date]. */
    @JvmStatic
    fun saveRate(context: Context, rate: Int, date: String) {
        context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit().putInt(date, rate).apply()
    }

    /** The rating given on [date], or 0 when none was given. */
    @JvmStatic
    fun getRate(context: Context, date: String): Int {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).getInt(date, 0)
    }
}
