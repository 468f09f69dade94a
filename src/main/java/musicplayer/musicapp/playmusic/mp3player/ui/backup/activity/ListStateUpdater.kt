/*
 * Pushes each ListState emission into BackupSelectorActivity's adapter: first the per-id lookup
 * maps, then the two sections with their count headers, and finally it asks the activity to render
 * and refresh visibility.
 */
package musicplayer.musicapp.playmusic.mp3player.ui.backup.activity

import kotlinx.coroutines.flow.FlowCollector
import musicplayer.musicapp.playmusic.mp3player.R
import musicplayer.musicapp.playmusic.mp3player.ui.backup.viewmodel.BackupSelectorViewModel.ListState

internal class ListStateUpdater(
    private val activity: BackupSelectorActivity,
) : FlowCollector<ListState> {

    override suspend fun emit(value: ListState) {
        val adapter = activity.adapter
        // The maps are assigned before submitItems, so they are already current when the new items
        // are submitted.
        adapter.songChanges = value.songAspectsById
        adapter.playlistChanges = value.playlistAspectsById
        adapter.songSizes = value.songAssetBytesById
        adapter.playlistSongCounts = value.playlistDisplayCountById
        // Header titles carry the number of playlists / songs.
        val playlistHeader = activity.getString(
            R.string.playlist_with_count,
            value.playlists.size.toString(),
        )
        val songHeader = activity.getString(
            R.string.total_songs_count,
            value.songs.size.toString(),
        )
        // The playlists section comes before the songs section, and each is preceded by its header
        // string.
        adapter.submitItems(
            playlistHeader, value.playlists, songHeader, value.songs,
        )
        activity.renderState()
        activity.refreshVisibility()
    }
}
