package musicplayer.musicapp.playmusic.mp3player.ui.backup.activity

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

/** Refreshes the restore summary whenever the selection footer state changes. */
internal suspend fun RestoreSelectorActivity.observeSelectionFooter() = repeatOnLifecycle(Lifecycle.State.STARTED) {
    viewModel.selectionFooter.collect { updateRestoreSummary() }
}
