/*
 * Applies a freshly loaded song list to the manager fragment. It reads the sort status for the
 * kind of argument off the main thread, then puts the data into the adapter. It then drops
 * selections for songs missing from the loaded list, shows the result and closes the progress
 * dialog.
 */
package app.manager.songs

import app.prefs.ResourceHelper
import app.storage.CoroutineHelper
import dev.android.player.framework.data.model.Album
import dev.android.player.framework.data.model.Artist
import dev.android.player.framework.data.model.Directory
import dev.android.player.framework.data.model.Genre
import dev.android.player.framework.data.model.PlayList
import dev.android.player.framework.data.model.Song
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun SongsManagerFragment.songsLoadedCoroutine(list: List<Song>, data: List<Song>) {
    // The sort lookups run on the IO dispatcher, and the result is assigned back on the caller's
    // context.
    sortStatus = withContext(Dispatchers.IO) {
        when (argument) {
            is Genre -> CoroutineHelper.genreSongsSortStatus()
            is Album -> CoroutineHelper.albumSongsSortStatus()
            is Directory -> CoroutineHelper.directorySongsSortStatus()
            is Artist -> CoroutineHelper.artistSongsSortStatus()
            is PlayList -> CoroutineHelper.playListSongsSortStatus((argument as PlayList).id)
            else -> CoroutineHelper.songsSortStatus()
        }
    }
    songAdapter.indexKey = sortStatus?.key
    songAdapter.setSongs(data)

    // unselect songs that are no longer in the loaded list
    val filterMap = list.mapTo(HashSet()) { it.id }
    // A set of ids keeps each membership test cheap; for example, selected ids 1, 2 and 3 checked
    // against loaded ids 1 and 3 leave sublist [2].
    val sublist = songAdapter.selectedSongs().filterNot { filterMap.contains(it.id) }
    if (sublist.isNotEmpty()) {
        songAdapter.unselectSongs(sublist)
        // The title is rewritten only when something was unselected, and then shows the count of
        // songs still selected.
        binding!!.toolbar.title = ResourceHelper.getPluralString(context, 2131820547, songAdapter.selectedSongs().size)
    }
    showResult(data)

    // dismiss progress dialog
    if (progressDialog.isShowing) {
        progressDialog.dismiss()
    }
}

/** [songsLoadedCoroutine] as a coroutine body for launch. */
fun SongsLoadedCoroutine(fragment: SongsManagerFragment, list: List<Song>, data: List<Song>): suspend kotlinx.coroutines.CoroutineScope.() -> Unit =
    { fragment.songsLoadedCoroutine(list, data) }
