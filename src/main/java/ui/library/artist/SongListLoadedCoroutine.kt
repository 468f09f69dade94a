package ui.library.artist

import dev.android.player.framework.data.model.Song
import kotlinx.coroutines.CoroutineScope

/** The artist screen's songs, once loaded, shown on it. */
@Suppress("UNCHECKED_CAST")
fun SongListLoadedCoroutine(
    fragment: ArtistDetailFragment,
    songs: List<*>,
    animate: Boolean,
    continuation: Any?
): suspend CoroutineScope.() -> Unit = { fragment.showSongs(songs as List<Song>) }
