/*
 * Applies a Boolean loading flag to BackupSelectorActivity's views: true shows the progress view
 * with its storage placeholder and hides the list, controls and storage bar, while false defers to
 * the activity's refreshVisibility and renderState.
 */
package musicplayer.musicapp.playmusic.mp3player.ui.backup.activity

import android.view.View
import kotlinx.coroutines.flow.FlowCollector

internal class InitialSyncVisibilityUpdater(
    private val activity: BackupSelectorActivity,
) : FlowCollector<Boolean> {

    override suspend fun emit(syncing: Boolean) {
        val b = activity.binding
        // Set in both branches, so a false value hides the progress view before the activity
        // methods run.
        b.progressView.visibility = if (syncing) View.VISIBLE else View.GONE
        if (syncing) {
            // Hide the other views while the screen is loading.
            b.recyclerView.visibility = View.GONE
            b.contentLayout.visibility = View.GONE
            b.selectAllCheckBox.visibility = View.GONE
            b.actionText.visibility = View.GONE
            b.container.visibility = View.GONE
            b.backButton.visibility = View.GONE
            b.storageBarView.visibility = View.GONE
            b.progressView.setStoragePlaceholderVisible(true)
        } else {
            activity.refreshVisibility()
            activity.renderState()
        }
    }
}
