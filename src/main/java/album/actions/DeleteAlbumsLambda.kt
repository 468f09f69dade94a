/*
 * Maps each given album to its songs, sorted by the stored album sort status. The songs from
 * BasicManagerFragment.fetchList() are filtered to the albums' ids and grouped by album id in one
 * parallel stream pass. Each album's list is then sorted in its own coroutine on the Default
 * dispatcher. The resulting map is built only after every one of those coroutines has been
 * awaited.
 */
package album.actions

import dev.android.player.framework.data.model.Album
import dev.android.player.framework.data.model.Song
import dev.android.player.framework.storage.sort.data.SortStatus
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import musicplayer.musicapp.playmusic.mp3player.ui.manager.BasicManagerFragment
import app.storage.CoroutineHelper
import sorting.sortByStatuses
import strings.StringDecoder
import java.util.stream.Collectors

internal class DeleteAlbumsLambda(
    private val fragment: AlbumsManagerFragment
) {

    suspend operator fun invoke(albums: List<Album>): Map<Album, List<Song>> {

        // A hash set keeps the per-song id check constant time over the whole library.
        val albumIds = albums.map { it.id }.toHashSet()

        // Songs of the selected albums, grouped by album id
        val songsGroup =
            BasicManagerFragment
                .fetchList()
                .parallelStream()
                .filter { albumIds.contains(it.albumId) }
                .collect(Collectors.groupingByConcurrent(Song::albumId))

        val sortAlbumStatus =
            CoroutineHelper.defaultStatus()

        return coroutineScope {
            albums.map { album ->
                album to async(Dispatchers.Default) {
                    val songs =
                        songsGroup[album.id] ?: emptyList()
                    if (songs.isNotEmpty()) {
                        // If the stored key equals this decoded key, a second SortStatus with
                        // value 1 is passed as an extra sort criterion; otherwise only the stored
                        // status is used.
                        if (sortAlbumStatus.key == StringDecoder.decode("", "")) {
                            val sortStatus =
                                arrayOf(SortStatus(StringDecoder.decode("", ""), 1))
                            songs.sortByStatuses(Song::class.java, sortAlbumStatus, *sortStatus)
                        } else {
                            songs.sortByStatuses(Song::class.java, sortAlbumStatus)
                        }
                    }
                    songs
                }
            }.associate { (genre, songsDeferred) ->
                genre to songsDeferred.await()
            }
        }

    }
}
