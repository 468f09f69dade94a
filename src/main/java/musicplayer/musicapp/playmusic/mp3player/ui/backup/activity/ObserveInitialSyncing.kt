package musicplayer.musicapp.playmusic.mp3player.ui.backup.activity

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

// Loading overlay: shows / hides the loading view and the
// storage placeholder based on the initial-sync StateFlow.
internal suspend fun observeInitialSyncing(activity: BackupSelectorActivity) {
    activity.repeatOnLifecycle(Lifecycle.State.STARTED) {
        activity.viewModel.loading.collect(InitialSyncVisibilityUpdater(activity))
    }
}
