/*
 * Decides whether the rate-us prompt is due. It never is once tokenKey is set; otherwise it is due
 * when the current time, read on IO, passes the cacheKey time plus a wait derived from the adKey
 * count.
 */
package app.bootstrap

import app.prefs.AppPrefs
import kotlin.math.pow
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import musicplayer.musicapp.playmusic.mp3player.ui.main.MainActivity

internal class RateUsCheckCoroutine(private val activity: MainActivity) {
    suspend operator fun invoke(): Boolean {
        AppPrefs.getInstance(activity)
        return if (AppPrefs.prefs.getBoolean(AppPrefs.tokenKey, false)) {
            false
        } else {
            val now = withContext(Dispatchers.IO) { CurrentTimeCoroutine()() }
            val lastAdShown = AppPrefs.prefs.getLong(AppPrefs.adKey, 1L)
            // A count below 1 is treated as 1, so it falls into the first case.
            val adShown = if (lastAdShown < 1L) 1L else lastAdShown
            // The wait grows with the number of prompts already counted
            val intervalHours = when (adShown - 1L) {
                0L -> 180L
                // Worked values: a count of 1 gives 180; counts 2 to 5 give 1800, 3600, 7200 and
                // 14400; a count of 6 gives 8*2*1800 = 28800.
                1L, 2L, 3L, 4L -> 2.0.pow((adShown - 2L).toDouble()).toLong() * 1800L
                else -> (2.0.pow(3.0) * (adShown - 4L)).toLong() * 1800L
            }
            val nextAllowed = AppPrefs.prefs.getLong(AppPrefs.cacheKey, 0L) + intervalHours
            now.toLong() > nextAllowed
        }
    }
}
