/*
 * Describes one song in the recycle bin: its media metadata, where it was stored, the playlists it
 * belonged to, and mutable state for selection, playback and deletion time.
 */
package app.trash

import musicplayer.musicapp.playmusic.mp3player.ui.recyclebin.data.TrashSongPlayState

/**
 * Only selected, playState, playedPosition, deletedTime and duration can change after
 * construction. copy() and equals() still include them, so toggling selection or play state
 * changes equality between two otherwise identical songs.
 */
data class TrashSong(
    val songId: Long,
    val title: String,
    var duration: Long,
    val artist: String,
    val albumId: Long,
    val album: String,
    val path: String,
    val mediaType: Int,
    val sizeBytes: Long,
    val dateModified: Long,
    val playlistIds: List<Long>,
    var selected: Boolean = false,
    var playState: TrashSongPlayState = TrashSongPlayState.STOPPED,
    var playedPosition: Long = 0L,
    var deletedTime: Long = 0L,
    val originalPath: String?
) {
    /** Sets [playState]; the form the recycle bin screen calls. */
    @JvmName("changePlayState")
    fun setPlayState(state: TrashSongPlayState) {
        playState = state
    }
}
