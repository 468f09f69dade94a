package musicplayer.musicapp.playmusic.mp3player.ui.main

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dev.android.player.framework.data.model.PlayList
import dev.android.player.framework.data.model.Song
import dorvelio.DorveLioRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

/** State shared by the main screen's pages: the daily recommended songs and the user's playlists. */
class MainViewModel : ViewModel() {

    /** Today's recommended songs, null until they are generated. */
    val dailyRecommendSongs: StateFlow<List<Song>?> = DorveLioRepository.state
        .map { songsOf(it) }
        .stateIn(viewModelScope, SharingStarted.Eagerly, songsOf(DorveLioRepository.state.value))

    /** The daily recommendation as the playlist pages read it. */
    val dorveLio = DorveLio(dailyRecommendSongs)

    private val allPlaylists = MutableStateFlow<List<PlayList>>(emptyList())

    /** The user's playlists as last loaded. */
    val playlists: StateFlow<List<PlayList>> = allPlaylists.asStateFlow()

    fun checkAllPlaylist(playlists: List<PlayList>) {
        allPlaylists.value = playlists
    }

    class DorveLio(val songs: StateFlow<List<Song>?>)

    private fun songsOf(list: List<*>?): List<Song>? = list?.filterIsInstance<Song>()
}
