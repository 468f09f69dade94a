package musicplayer.musicapp.playmusic.mp3player.ui.backup.viewmodel

import dev.android.player.framework.data.model.Song

/**
 * Returns a new list with duplicate songs (same file name after the last '/')
 * removed, keeping the first occurrence. Songs with null or empty paths are
 * also excluded.
 */
object SongPathDeduplicator : db.h<Any?, Any?> {

    override fun apply(value: Any?): Any? {
        @Suppress("UNCHECKED_CAST")
        val songs = value as List<Song>
        // Filter out songs with empty/null paths
        val nonBlank = songs.filter { !it.path.isNullOrEmpty() }

        val seen = HashSet<String>()
        return nonBlank.filter { seen.add(it.path!!.substringAfterLast('/')) }
    }
}
