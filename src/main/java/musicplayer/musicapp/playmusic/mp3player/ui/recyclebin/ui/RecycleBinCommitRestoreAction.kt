/*
 * Restores trashed songs and the playlist memberships they had, then reports the restore. Playlist
 * entries are written first, as one batch per playlist. The files come back next, and a Restored
 * event is posted last.
 */
package musicplayer.musicapp.playmusic.mp3player.ui.recyclebin.ui

import app.library.db.PlaylistRepository
import app.trash.TrashSong
import app.trash.TrashFiles
import strings.StringDecoder

class RecycleBinCommitRestoreAction(
    private val viewModel: RecycleBinViewModel,
    private val items: List<TrashSong>
) {

    suspend fun invokeSuspend() {
        // Group the paths of the restored songs by the playlists they belonged to
        val restorePlaylistGroupMap = LinkedHashMap<Long, MutableList<String>>()
        // Only songs that had playlists and whose path does not start with the decoded prefix are
        // re-added to playlists, but every item is restored and counted below.
        items.filter { it.playlistIds.isNotEmpty() }
            .filter { !it.path.startsWith(StringDecoder.decode("", ""), false) }
            .forEach { song ->
                for (playlistId in song.playlistIds) {
                    // A song in three playlists adds its path to three lists; LinkedHashMap keeps
                    // the playlists in first-seen order for the addSongs calls.
                    restorePlaylistGroupMap.getOrPut(playlistId) { ArrayList() }.add(song.path)
                }
            }
        for (entry in restorePlaylistGroupMap.entries){
            PlaylistRepository.addSongs(entry.key,entry.value)
        }
        TrashFiles.restore(items)
        viewModel._events.postValue(RecycleBinViewModel.RecycleBinEvent.Restored(items.size))
    }
}
