/*
 * Collects the view model's daily songs until cancelled and passes each non-null list to the
 * header's daily adapter.
 */
package musicplayer.musicapp.playmusic.mp3player.ui.library

import kotlinx.coroutines.flow.collectLatest

internal suspend fun ForYouFragment.observeDailyRecommendSongs() {
    viewModel.dailySongs.collectLatest {
        if (it != null) {
            binding?.forYouHeaderView?.item?.dailyAdapter?.submitList(it)
        }
    }
}
