/*
 * Returns a new pair of sorted playlist and song lists, since sortedWith leaves the input lists
 * unreordered. One numeric-aware string comparator, backed by a Collator for the default locale,
 * is shared by the playlist and song comparators.
 */
package musicplayer.musicapp.playmusic.mp3player.ui.backup.viewmodel

import comparators.FallbackComparator
import app.functional.h
import dev.android.player.framework.data.model.PlayList
import dev.android.player.framework.data.model.Song
import app.pinyin.NumericAwareStringComparator

/**
 * Sorts the playlists and the songs of a pair with comparators built on a
 * collator for the default locale.
 */
internal object PairListSorter : h<Pair<List<PlayList>, List<Song>>, Pair<List<PlayList>, List<Song>>> {
    override fun apply(value: Pair<List<PlayList>, List<Song>>): Pair<List<PlayList>, List<Song>> {
        val (playlists: List<PlayList>, songs: List<Song>) = value

        // Built on each apply call, so sorting follows whatever the default locale is at that
        // moment.
        val numericAwareCI: java.util.Comparator<String?> = NumericAwareStringComparator(
            java.text.Collator.getInstance(java.util.Locale.getDefault())
        )

        val sortedPlaylists = playlists.sortedWith(
            PlaylistComparator(
                FallbackComparator(2),
                numericAwareCI
            )
        )
        val sortedSongs = songs.sortedWith(SongTitleComparator(numericAwareCI))

        return Pair(sortedPlaylists, sortedSongs)
    }
}
