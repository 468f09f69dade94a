/*
 * Keeps the restore screen's backup file panel in sync with the view model's legacyFiles flow
 * while the activity is at least STARTED. The observer restarts collection through
 * repeatOnLifecycle, the collector subscribes, and the emitter applies each list to the panel.
 * Every emission, null included, ends by asking the activity to refresh content visibility.
 */
package musicplayer.musicapp.playmusic.mp3player.ui.backup.activity

import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.google.api.services.drive.model.File
import kotlinx.coroutines.flow.FlowCollector

class LegacyFileCountObserver(private val activity: RestoreSelectorActivity) {

    /**
     * Suspends until the activity is destroyed; collection is cancelled when the lifecycle drops
     * below STARTED and begins again from scratch each time it returns to STARTED.
     */
    suspend fun observeLegacyFileCount() {
        activity.repeatOnLifecycle(Lifecycle.State.STARTED) {
            LegacyFileCountCollector(activity).collectLegacyFileCount()
        }
    }

    class LegacyFileCountCollector(private val activity: RestoreSelectorActivity) {

        suspend fun collectLegacyFileCount() {
            activity.viewModel.legacyFiles.collect(LegacyFileCountEmitter(activity))
        }

        class LegacyFileCountEmitter(private val activity: RestoreSelectorActivity) :
            FlowCollector<List<File>?> {

            override suspend fun emit(value: List<File>?) {
                if (value != null) {
                    val binding = activity.binding
                    val filesView = binding.filesView
                    val adapter = filesView.filesAdapter
                    val viewBinding = filesView.binding
                    val header = viewBinding.headerLayout
                    // Chooses one of two string resources by size: 3 files pick the first, while 1
                    // or 0 files pick the second. The size is also passed as the format argument.
                    viewBinding.tvBackupCount.text = filesView.context.getString(
                        if (value.size > 1) 2131952697 else 2131952696,
                        value.size
                    )
                    // Clears and refills the adapter's own list in place rather than handing it a
                    // new one.
                    adapter.files.clear()
                    adapter.files.addAll(value)
                    val selected = adapter.selectedFile
                    // Drop the selection when the selected backup is no longer listed
                    if (selected == null || value.none { it.id == selected.id }) {
                        if (adapter.selectedFile != null) {
                            adapter.selectedFile = null
                            adapter.onSelectionChanged(null)
                        }
                    }
                    adapter.notifyDataSetChanged()
                    val empty = value.isEmpty()
                    // The header reacts to clicks and focus only while at least one file is
                    // listed.
                    header.isClickable = !empty
                    header.isFocusable = !empty
                    if (empty) {
                        // Only an already expanded panel is collapsed: its list is hidden, the
                        // arrow is reset, the adapter is told, and any onExpandChanged listener
                        // receives false.
                        val wasExpanded = filesView.isExpanded
                        if (wasExpanded) {
                            filesView.isExpanded = false
                            viewBinding.listContainer.visibility = View.GONE
                            viewBinding.ivArrow.rotation = 0f
                            adapter.onPanelCollapsed()
                            if (wasExpanded) {
                                filesView.onExpandChanged?.invoke(false)
                            }
                        }
                    }
                }
                activity.updateContentVisibility()
            }
        }
    }
}
