/*
 * Flattens the backup candidates into one song list and one playlist list, with new entries before
 * changed ones, and indexes them by file name. Two maps are stored on the view model as a side
 * effect: file name to song id, and playlist id to the set of song ids its paths resolve to. The
 * returned count for each playlist instead checks each path's file name against the view model's
 * songsByKey.
 */
package musicplayer.musicapp.playmusic.mp3player.ui.backup.viewmodel

import dev.android.player.framework.data.model.PlayList
import dev.android.player.framework.data.model.Song
import musicplayer.musicapp.playmusic.mp3player.ui.backup.helpers.BackupCandidates

internal class ClassificationIndexer(
    private val selection: BackupCandidates,
    private val lookup: BackupSelectorViewModel
) {
    fun index(): Triple<List<Song>, List<PlayList>, HashMap<Long, Int>> {
        val songs = selection.newSongs.map { it.song } + selection.changedSongs.map { it.song }
        val playlists =
            selection.newPlaylists.map { it.playlist } + selection.changedPlaylists.map { it.playlist }
        // Keys are file names: the part of the path after the last '/'
        val playlistLookup = HashMap<String, Long>(songs.size)
        // Later songs overwrite earlier ones with the same file name, so a changed song wins over
        // a new one, and distinct files that share a name resolve to a single id.
        songs.forEach { song ->
            playlistLookup[song.path.substringAfterLast('/')] = song.id
        }
        lookup.playlistLookup = playlistLookup
        val songToPlaylistIds = HashMap<Long, Set<Long>>(playlists.size)
        // Reads the name map back through the view model, so the assignment above must come first;
        // null paths give an empty set and unmatched names are dropped.
        playlists.forEach { playlist ->
            songToPlaylistIds[playlist.id] = playlist.paths?.mapNotNull {
                lookup.playlistLookup[it.substringAfterLast('/')]
            }?.toSet() ?: emptySet()
        }
        lookup.songToPlaylistIds = songToPlaylistIds
        val playlistToSongCount = HashMap<Long, Int>(playlists.size)
        // Null paths count as 0; repeated paths each count, and matching uses songsByKey rather
        // than the name map, so this number can differ from the size of the playlist's id set.
        playlists.forEach { playlist ->
            playlistToSongCount[playlist.id] = playlist.paths?.count {
                lookup.songsByKey.containsKey(it.substringAfterLast('/'))
            } ?: 0
        }
        return Triple(songs, playlists, playlistToSongCount)
    }
}
