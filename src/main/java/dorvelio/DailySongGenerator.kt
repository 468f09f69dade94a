package dorvelio

import dev.android.player.framework.data.model.Song
import java.util.Calendar
import kotlin.random.Random

/** Picks the songs of the daily playlist: the same pick all day, a new one the next day. */
object DailySongGenerator {
    const val DAILY_SIZE = 30

    @JvmStatic
    fun generate(songs: List<Song>): List<Song> {
        val calendar = Calendar.getInstance()
        val day = calendar.get(Calendar.YEAR) * 1000 + calendar.get(Calendar.DAY_OF_YEAR)
        return songs.shuffled(Random(day)).take(DAILY_SIZE)
    }
}
