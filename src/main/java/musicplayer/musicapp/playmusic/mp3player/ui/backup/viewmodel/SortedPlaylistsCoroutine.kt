/*
 * Sorts cloud playlists so the favorite comes first and the rest follow by name, and sorts songs
 * by title, both through one locale-aware NumericAwareStringComparator. Songs are then indexed by
 * fileName. Each sorted playlist is normalized and gets its songCount recomputed from the file
 * names that match a synced song. It also gets firstSong when its firstSongFileName resolves. The
 * result pairs these playlists with the sorted songs.
 */
package musicplayer.musicapp.playmusic.mp3player.ui.backup.viewmodel

import dev.android.player.business.backup.model.CloudPlaylist
import dev.android.player.business.backup.model.CloudSong
import dev.android.player.framework.data.model.PlayList
import app.pinyin.NumericAwareStringComparator
import playlist.normalizePlaylist
import java.text.Collator
import java.util.Comparator
import java.util.Locale

internal object SortedPlaylistsCoroutine {
    private class FavoriteFirstComparator : Comparator<CloudPlaylist> {
        override fun compare(o1: CloudPlaylist, o2: CloudPlaylist): Int {
            // false orders before true, so the favorite (false) sorts ahead; two favorites or two
            // non-favorites compare equal here.
            return (o1.name != PlayList.FAVORITE_NAME).compareTo(o2.name != PlayList.FAVORITE_NAME)
        }
    }

    private class NameThenCollatorComparator(
        private val favorite: FavoriteFirstComparator,
        private val collator: NumericAwareStringComparator
    ) : Comparator<CloudPlaylist> {
        /**
         * Names are compared only when the favorite rank ties, so the favorite stays first
         * regardless of its name.
         */
        override fun compare(o1: CloudPlaylist, o2: CloudPlaylist): Int {
            val byFavorite = favorite.compare(o1, o2)
            if (byFavorite != 0) return byFavorite
            return collator.compare(o1.name, o2.name)
        }
    }

    fun sorted(
        playlists: List<CloudPlaylist>,
        songs: List<CloudSong>
    ): Pair<List<CloudPlaylist>, List<CloudSong>> {
        // The collator is taken from the default locale on every call, so the order follows the
        // locale at call time.
        val collator = Collator.getInstance(Locale.getDefault())
        val comparator = NumericAwareStringComparator(collator)

        val sortedPlaylists =
            playlists.sortedWith(NameThenCollatorComparator(FavoriteFirstComparator(), comparator))
        val sortedSongs = songs.sortedWith(CloudSongTitleComparator(comparator))

        // Build fileName → CloudSong lookup for first-cover resolution
        val songsByFileName = HashMap<String, CloudSong>(sortedSongs.size)
        // Later puts overwrite earlier ones, so among songs sharing a fileName the last in sorted
        // order wins.
        for (song in sortedSongs) songsByFileName[song.fileName] = song

        // Compute accurate song counts + resolve first song per playlist
        val updatedPlaylists = sortedPlaylists.map { source ->
            val playlist = normalizePlaylist(source)
            // Compute accurate song count from synced song list so deleted songs
            // don't inflate the displayed count.
            val accurateCount = playlist.songFileNames?.let { names ->
                var count = 0
                // A name repeated in the list counts once per occurrence; e.g. names [a, b, c]
                // with only a and c synced gives 2.
                for (fn in names) {
                    if (fn in songsByFileName) count++
                }
                count
            }
            // A null name list keeps the stored count, and the copy is skipped when the count
            // already matches.
            val countUpdated = if (accurateCount != null && accurateCount != playlist.songCount) {
                playlist.copy(songCount = accurateCount)
            } else playlist

            // Resolve first song for cover art
            val firstFileName = countUpdated.firstSongFileName
            // An unresolved or missing first file name leaves firstSong as normalizePlaylist
            // returned it.
            if (firstFileName != null) {
                val firstSong = songsByFileName[firstFileName]
                if (firstSong != null) {
                    countUpdated.copy(firstSong = firstSong)
                } else {
                    countUpdated
                }
            } else {
                countUpdated
            }
        }

        return Pair(updatedPlaylists, sortedSongs)
    }
}
