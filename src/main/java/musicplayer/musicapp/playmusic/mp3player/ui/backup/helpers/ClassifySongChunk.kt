package musicplayer.musicapp.playmusic.mp3player.ui.backup.helpers

import dev.android.player.business.backup.model.changedAspectsAgainst
import dev.android.player.framework.data.model.CloudSongRecord
import dev.android.player.framework.data.model.Song
import dev.android.player.lyrics.provider.data.LyricsFile
import app.cache.CommonUtils

/**
 * Classifier for one slice of the local song list, using only the
 * inputs handed in.
 *
 * Per-song work shape:
 *   - Compute the relative key (filename component of `song.path` via
 *     `substringAfterLast('/')`).
 *   - Look up the matching cloud record by that key.
 *   - Branch on null vs `changedAspectsAgainst` to bucket the change.
 */
internal fun classifySongChunk(
    songs: List<Song>,
    cloudSongsByPath: Map<String, CloudSongRecord>,
    lyricsFiles: Map<String, LyricsFile>
): Pair<List<SongChange.ModifiedSong>, List<SongChange.NewSong>> {
    val changed = ArrayList<SongChange.ModifiedSong>()
    val newSongs = ArrayList<SongChange.NewSong>(songs.size)
    songs.forEach { song ->
        val relativeKey = song.path.substringAfterLast('/')
        val existing = cloudSongsByPath[relativeKey]
        if (existing == null) {
            newSongs.add(SongChange.NewSong(song))
        } else {
            // Bundle the local lyrics projection so the diff also covers
            // the lyrics fields.
            val projected = CommonUtils.toLocalSongWithLyrics(song, lyricsFiles)
            val aspects = changedAspectsAgainst(existing, projected)
            if (aspects.isNotEmpty()) {
                changed.add(SongChange.ModifiedSong(song, aspects))
            }
        }
    }
    return changed to newSongs
}
