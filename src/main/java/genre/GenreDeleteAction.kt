/*
 * Builds a map from each requested genre to its songs, ordered by the primary and secondary sort
 * statuses. The outer invoke filters the full song list down to the requested genre ids and groups
 * it by id. It then passes the groups and both statuses to GenreSongsLoader, which runs one
 * GenreSongsSorter per genre on the Default dispatcher and awaits them in input order.
 */
package genre

import dev.android.player.framework.data.model.Genre
import dev.android.player.framework.data.model.Song
import dev.android.player.framework.storage.sort.data.SortStatus
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import musicplayer.musicapp.playmusic.mp3player.ui.manager.BasicManagerFragment
import sorting.sortByStatuses
import app.storage.CoroutineHelper
import java.util.stream.Collectors

internal class GenreDeleteAction(
    private val fragment: GenresManagerFragment
) {

    suspend operator fun invoke(genres: List<Genre>) = GenreSongsLoader(
        genres,
        genres.map { it.id }.toHashSet().let { ids ->
            // Only songs that belong to one of the given genres, grouped by genre id
            BasicManagerFragment.fetchList().parallelStream().filter { song -> song.genreId in ids }
        }.collect(Collectors.groupingByConcurrent { song: Song -> song.genreId }),
        CoroutineHelper.primarySortStatus(),
        CoroutineHelper.secondarySortStatus()
    ).invoke()

    private class GenreSongsLoader(
        private val genres: List<Genre>,
        private val songs: Map<Long, List<Song>>,
        private val status: SortStatus,
        private val status1: SortStatus
    ) {

        // Sorts the songs of every genre in parallel, then collects them in genre order
        suspend operator fun invoke() = coroutineScope {
            // Every async is started before any await, so the per-genre work overlaps. Awaiting
            // inside associate keeps the map keys in the order of the genres list, and
            // coroutineScope cancels the remaining jobs if one fails.
            genres.map { genre ->
                async(Dispatchers.Default) {
                    GenreSongsSorter(
                        songs,
                        genre,
                        status,
                        status1
                    ).invoke()
                } to genre
            }.associate { (deferred, genre) ->
                genre to deferred.await()
            }
        }

        private class GenreSongsSorter(
            private val songs: Map<Long, List<Song>>,
            private val genre: Genre,
            private val status: SortStatus,
            private val status1: SortStatus
        ) {

            suspend operator fun invoke(): List<Song> {
                // A genre with no songs has no map entry, so it yields an empty list.
                // sortByStatuses is called only on non-empty lists, and apply returns the same
                // list object.
                return (songs[genre.id] ?: emptyList()).apply {
                    if (isNotEmpty()) {
                        sortByStatuses(
                            Song::class.java,
                            status,
                            status1
                        )
                    }
                }
            }
        }
    }
}
