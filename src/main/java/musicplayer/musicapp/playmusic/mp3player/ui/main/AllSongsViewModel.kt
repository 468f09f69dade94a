/*
 * Exposes the shared recommendation store's state to the UI and rebuilds today's recommendation on
 * request, by saving the song list in the store and launching a loader in the store's own
 * coroutine scope.
 */
package musicplayer.musicapp.playmusic.mp3player.ui.main

import androidx.lifecycle.ViewModel
import dorvelio.DorveLioStore
import dorvelio.DailyRecommendLoader
import strings.StringDecoder
import dev.android.player.framework.data.model.Song
import kotlinx.coroutines.launch

class AllSongsViewModel : ViewModel() {
    val state = DorveLioStore.state

    /** Makes today's recommendation again from [songs]. */
    fun regenerate(songs: List<Song>) = refreshDaily(songs)


        companion object {
            @JvmStatic
            public fun refreshDaily(
                allSongs: List<Song>) {

                    // The list is saved before the launch, so the store holds it while the loader
                    // runs.
                    DorveLioStore.allSongs = allSongs
                    DorveLioStore.scope.launch { DailyRecommendLoader(allSongs).load() }
            }

            init {
                StringDecoder.i("", "")
            }
    }

}
