/*
 * Collects the view model's daily recommendation songs and pushes their count and ids into the
 * manager adapter's smart playlist item.
 */
package musicplayer.musicapp.playmusic.mp3player.ui.manager.playlist

import dev.android.player.framework.data.model.PlayList
import kotlinx.coroutines.flow.collectLatest

/**
 * Coroutine: load the smart playlists from view model
 */
suspend fun PlayListManagerFragmentV2.loadSmartPlaylists() {
    viewModel.apply {
        // collectLatest abandons unfinished handling when a newer list arrives and suspends while
        // the flow emits. Null lists are skipped, and nothing is updated while manageAdapter is
        // null.
        dailyRecommendSongs.collectLatest {
            it?.let {
                val playListDailyRecommend = PlayList.DAILY_RECOMMEND
                // The count is the list size: for example, 25 songs set songCount to 25.
                playListDailyRecommend.songCount = it.size
                val songIdsOfSmartPlaylist = it.map { it.id }.toLongArray()
                // Update the smart playlist to adapter
                manageAdapter?.let { adapter ->
                    adapter.binding.smartPlaylistItem.updateSongs(
                        playListDailyRecommend,
                        songIdsOfSmartPlaylist)
                }
            }
        }
    }
}
