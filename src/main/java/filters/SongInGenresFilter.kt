package filters

import dev.android.player.framework.data.model.Song

/** Whether a song belongs to one of [genreIds] ([kind] is the caller's kind number). */
class SongInGenresFilter(private val genreIds: Set<Long>, private val kind: Int) {
    operator fun invoke(song: Song): Boolean = genreIds.contains(song.genreId)
}
