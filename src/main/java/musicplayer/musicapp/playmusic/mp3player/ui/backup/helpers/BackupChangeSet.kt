package musicplayer.musicapp.playmusic.mp3player.ui.backup.helpers

import dev.android.player.business.backup.model.PlaylistChangeAspect
import dev.android.player.business.backup.model.SongChangeAspect
import dev.android.player.framework.data.model.PlayList
import dev.android.player.framework.data.model.Song

/** The local songs and playlists that differ from the cloud backup, with what differs. */
data class BackupChangeSet(
    val songChanges: List<SongItem>,
    val playlistChanges: List<PlaylistItem>,
) {
    data class SongItem(val song: Song, val aspects: Set<SongChangeAspect>)

    data class PlaylistItem(val playlist: PlayList, val aspects: Set<PlaylistChangeAspect>)
}
