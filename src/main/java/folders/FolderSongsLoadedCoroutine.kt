package folders

import dev.android.player.framework.data.model.Song
import kotlinx.coroutines.CoroutineScope
import library.folder.FoldersDetailFragment

/** The folder screen's songs, once loaded, shown on it. */
@Suppress("UNCHECKED_CAST")
fun FolderSongsLoadedCoroutine(
    fragment: FoldersDetailFragment,
    songs: List<*>,
    animate: Boolean,
    continuation: Any?
): suspend CoroutineScope.() -> Unit = { fragment.onFolderSongsLoaded(songs as List<Song>, animate) }
