package app.grouping

import dev.android.player.framework.data.model.Song

/** The key that songs are grouped by; [kind] 2 groups them by album, 4 by genre. */
class AlbumKeyFunction(val kind: Int) {
    operator fun invoke(song: Song): Long = when (kind) {
        2 -> song.albumId
        4 -> song.genreId
        else -> song.id
    }
}
