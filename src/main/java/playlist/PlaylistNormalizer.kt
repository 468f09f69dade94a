package playlist

import dev.android.player.business.backup.model.CloudPlaylist

/**
 * Fills in what a cloud playlist read without its counts leaves out: the song count and the
 * first song's file name, both taken from its song file names when they are known.
 */
fun normalizePlaylist(playlist: CloudPlaylist): CloudPlaylist {
    val names = playlist.songFileNames ?: return playlist
    val songCount = if (playlist.songCount == 0) names.size else playlist.songCount
    val firstSongFileName = playlist.firstSongFileName ?: names.firstOrNull()
    if (songCount == playlist.songCount && firstSongFileName == playlist.firstSongFileName) return playlist
    return playlist.copy(songCount = songCount, firstSongFileName = firstSongFileName)
}
