/*
 * Holds today's generated song list in a StateFlow: regenerateDailyRecommendSongs loads the
 * library, builds the list, writes the DAILY_PLAYLIST preference and publishes the list, and
 * loadSongs reads it back. The state lives only in memory, so it stays null until a regeneration
 * has run in this process.
 */
package dorvelio

import dorvelio.AppPrefs
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.withContext
import dev.android.player.framework.data.model.Song
import music.library.AppGlobals

object DorveLioRepository {

    /**
     * SupervisorJob keeps one failed child from cancelling the rest of the scope.
     */
    val scope = CoroutineScope(Dispatchers.Default + SupervisorJob())

    private val mutableState = MutableStateFlow<List<*>?>(null)
    val state: StateFlow<List<*>?> = mutableState.asStateFlow()

    @Volatile
    var initialized = false

    suspend fun regenerateDailyRecommendSongs() = withContext(Dispatchers.IO) {

        // Blocks the IO thread until the library emits its first song list.
        val songs = AppGlobals.MusicLibraryHolder.instance
            .loadSongs(false)
            .blockingFirst()

        val dailySongs = DailySongGenerator.generate(songs)

        AppPrefs.prefs
            .edit()
            .putString(AppKeys.DAILY_PLAYLIST, "")
            .apply()

        mutableState.value = dailySongs
        dailySongs
    }

    /** Today's daily playlist as this process made it last, or null when it has none. */
    suspend fun loadSongs(): List<Song>? = state.value?.filterIsInstance<Song>()?.takeIf { it.isNotEmpty() }
}
