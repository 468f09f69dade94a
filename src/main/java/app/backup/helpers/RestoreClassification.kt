package app.backup.helpers

import java.util.ArrayList

/** Result of diffing local library state against a cloud backup listing. */
data class RestoreClassification(
    val unchangedPlaylists: ArrayList<PlaylistChange.PlainPlaylistChange>,
    val changedPlaylists: ArrayList<PlaylistChange.AspectChange>,
    val unchangedSongs: ArrayList<SongRestoreState.UnchangedSong>,
    val changedSongs: ArrayList<SongRestoreState.ChangedSong>
)
