/*
 * Builds, for each given artist, the list of that artist's songs taken from the manager's song
 * list and ordered by the current primary and secondary song sort settings. Songs are grouped by
 * artist id in one parallel pass. Each artist's list is then sorted in its own coroutine, and the
 * results are gathered into a map.
 */
package app.ui.artistmanager

import app.storage.CoroutineHelper
import app.utils.CommonUtils
import dev.android.player.framework.data.model.Artist
import dev.android.player.framework.data.model.Song
import dev.android.player.framework.storage.sort.data.SortStatus
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import musicplayer.musicapp.playmusic.mp3player.ui.manager.BasicManagerFragment
import java.util.stream.Collectors

internal class OnDeleteArtists(private val fragment: ArtistsManagerFragment) {

    // Collects the songs of each given artist, sorted by the current song sort order.
    suspend operator fun invoke(artists: List<Artist>): Map<Artist, List<Song>> {
        // Ids go into a hash set so that checking each song's artist is a constant-time lookup.
        val set: MutableSet<Long> = artists.map { it.id }.toHashSet()

        // Artists with no matching songs get no key here.
        val cacheWays: MutableMap<Long, List<Song>> = BasicManagerFragment.fetchList()
            .parallelStream()
            .filter { song: Song -> set.contains(song.artistId) }
            .collect(Collectors.groupingByConcurrent { song: Song -> song.artistId })

        // Both sort settings are read once before the coroutines start, so every artist is sorted
        // the same way.
        val sortStatus: SortStatus = CoroutineHelper.songSortStatus()
        val secondarySortStatus: SortStatus = CoroutineHelper.songSecondarySortStatus()

        // coroutineScope returns only after every async child has finished, and a failure in one
        // cancels the rest.
        return coroutineScope {
            artists.map { artist: Artist ->
                artist to async(Dispatchers.Default) {
                    // A missing key becomes an empty list, so an artist with no songs still maps
                    // to an empty list.
                    val songs = cacheWays[artist.id].orEmpty()
                    if (songs.isNotEmpty()) {
                        CommonUtils.sortByStatuses(songs, Song::class.java, sortStatus, secondarySortStatus)
                    }
                    songs
                }
            }.associate { (artist, deferred) ->
                artist to deferred.await()
            }
        }
    }
}
