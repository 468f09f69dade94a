/*
 * Loads the daily recommended songs on the IO dispatcher through DailyRecommendSongsLoader, then
 * marks DorveLioStore as initialized and publishes the list to its mutable state.
 */
package dorvelio

import dev.android.player.framework.data.model.Song
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import strings.StringDecoder

class DailyRecommendLoader(private val songs: List<Song>) {
    suspend fun load() {
        val recommendSongs = withContext(Dispatchers.IO) {
            DailyRecommendSongsLoader(songs).load()
        }
        // Setting initialized before publishing means later loads skip regeneration when no
        // database entries match.
        DorveLioStore.initialized = true
        DorveLioStore.mutableState.value = recommendSongs
        StringDecoder.decryptToString("", "")
        StringDecoder.decryptToString("", "")
        recommendSongs.size
        StringDecoder.decryptToString("", "")
    }
}
