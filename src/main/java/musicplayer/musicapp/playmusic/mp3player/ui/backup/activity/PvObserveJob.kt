/*
 * Sends one restore page view event while the activity is started, by combining the view model's
 * view state and items flows. It waits until items are non-null and the state is reportable, then
 * tracks once and sets the shared pendingExit flag so every later emission returns early.
 */
package musicplayer.musicapp.playmusic.mp3player.ui.backup.activity

import analytics.EventTracker
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.combine
import musicplayer.musicapp.playmusic.mp3player.ui.backup.viewmodel.RestoreSelectorViewModel
import strings.StringDecoder

/**
 * Reports the restore page view once, after both the view state and the backup items are known.
 * The previous-backups and no-network states are not reported.
 */
internal suspend fun RestoreSelectorActivity.observePvOnce() = repeatOnLifecycle(Lifecycle.State.STARTED) {
    // After both flows have emitted, combine fires again on each change of either flow, so the
    // pendingExit check is what stops repeat reports.
    combine(
        viewModel.viewState,
        viewModel.items
    ) { state, items -> state to items }.collect { (state, items) ->
        if (pendingExit) return@collect

        // Null items means the list is not known yet, so nothing is reported.
        if (items == null) return@collect

        val track = when (state) {
            RestoreSelectorViewModel.RestoreViewState.ContentState -> 1
            RestoreSelectorViewModel.RestoreViewState.Empty -> 3
            RestoreSelectorViewModel.RestoreViewState.Loading -> 2
            RestoreSelectorViewModel.RestoreViewState.PreviousBackupsState -> return@collect
            RestoreSelectorViewModel.RestoreViewState.NoNetworkState -> return@collect
            RestoreSelectorViewModel.RestoreViewState.CloudLoadingState,
            RestoreSelectorViewModel.RestoreViewState.CloudEmptyState -> return@collect
        }
        val status = if (items.isEmpty()) 2 else 1
        // The value ends with status, then "_", then track; for example, an empty list in the
        // Empty state ends with "2_3".
        EventTracker.track(StringDecoder.decode("", ""), StringDecoder.decode("", "") + status + "_" + track)
        // Because the flag lives on the activity, it also blocks reports after repeatOnLifecycle
        // restarts this block on a later start.
        pendingExit = true
    }
}
