package dorvelio

import dev.android.player.framework.data.model.Song
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * The daily recommended songs ("DorveLio"): the list the loader made last, whether it was made in
 * this start ([initialized]; the main screen clears it on a new start), and the scope it is made in.
 */
object DorveLioStore {
    @JvmField
    var initialized: Boolean = false

    @JvmField
    val mutableState: MutableStateFlow<List<Song>> = MutableStateFlow(emptyList())

    val state: StateFlow<List<Song>> get() = mutableState

    @JvmField
    val scope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    /** The library the daily list was made from last. */
    @JvmField
    var allSongs: List<Song> = emptyList()

    /** Makes the daily list anew from the library it was made from last. */
    suspend fun regenerateDailySongs() {
        DailyRecommendLoader(allSongs).load()
    }
}
