package musicplayer.musicapp.playmusic.mp3player.ui.backup.activity

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

// List state (playlists, songs, change aspects, sizes, song counts):
// pushed to the adapter whenever the underlying data changes.
internal suspend fun observeListState(activity: BackupSelectorActivity) {
    activity.repeatOnLifecycle(Lifecycle.State.STARTED) {
        activity.viewModel.displayedList.collect(ListStateUpdater(activity))
    }
}
