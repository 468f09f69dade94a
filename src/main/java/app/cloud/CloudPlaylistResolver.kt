package app.cloud

import dev.android.player.business.backup.model.CloudPlaylist
import app.cache3.UuidCache

/** Fills in the song file names of a cloud playlist from the names read before, if any. */
object CloudPlaylistResolver {
    fun resolve(playlist: CloudPlaylist): CloudPlaylist {
        if (playlist.songFileNames != null) return playlist
        val cached = UuidCache.entries[playlist.uuid] ?: return playlist
        return playlist.copy(songFileNames = cached)
    }
}
