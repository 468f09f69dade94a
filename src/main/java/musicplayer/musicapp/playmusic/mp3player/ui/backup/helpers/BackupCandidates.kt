/*
 * Carries the classifier's result: playlists and songs split into modified entries and entries
 * with no cloud match.
 */
package musicplayer.musicapp.playmusic.mp3player.ui.backup.helpers

internal data class BackupCandidates(
    val changedPlaylists: List<PlaylistChange.ModifiedPlaylist>,
    val newPlaylists: List<PlaylistChange.NewPlaylist>,
    val changedSongs: List<SongChange.ModifiedSong>,
    val newSongs: List<SongChange.NewSong>
)
