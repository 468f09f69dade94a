package musicplayer.musicapp.playmusic.mp3player.ui.backup.viewmodel

import dev.android.player.framework.data.model.Song

/**
 * Operator that filters out songs without a local path and deduplicates them
 * by a key derived from the path, keeping the first occurrence.
 */
object SongPathDeduper : db.h<List<Song>, List<Song>> {
    override fun apply(songs: List<Song>): List<Song> {
        val local = songs.filter { !it.path.isNullOrEmpty() }
        val seen = HashSet<String>()
        val result = ArrayList<Song>()
        for (s in local) {
            val key = Nb.s_2.a0('/', s.path, s.path)
            if (seen.add(key)) result.add(s)
        }
        return result
    }
}
