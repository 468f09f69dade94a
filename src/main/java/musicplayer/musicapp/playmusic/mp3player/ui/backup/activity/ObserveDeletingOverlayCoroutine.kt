/*
 * Shows a deletion overlay while the view model reports an active deletion span, and removes it
 * once the span becomes null. observeDeletingOverlay collects activeDeletion only while the
 * activity is at least STARTED, restarting collection each time it returns to that state. Each
 * value goes to DeletingOverlayCollector, which toggles the frame's visibility and backCallback,
 * then adds or removes the fragment held in fragmentFrame.
 */
package musicplayer.musicapp.playmusic.mp3player.ui.backup.activity

import androidx.core.view.isVisible
import androidx.fragment.app.add
import androidx.fragment.app.commit
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import deletion.RestoreDeletion
import kotlinx.coroutines.flow.FlowCollector
import musicplayer.musicapp.playmusic.mp3player.R
import musicplayer.musicapp.playmusic.mp3player.ui.backup.fragment.RestoreDeletingFragment

internal suspend fun RestoreSelectorActivity.observeDeletingOverlay(): Any? {
    // repeatOnLifecycle suspends until the lifecycle is destroyed, so the Unit below is returned
    // only then.
    repeatOnLifecycle(state = Lifecycle.State.STARTED) {
        this@observeDeletingOverlay.viewModel.deletion.activeDeletion
            .collect(DeletingOverlayCollector(this@observeDeletingOverlay))
    }
    return Unit
}

@kotlin.jvm.JvmInline
internal value class DeletingOverlayCollector(private val activity: RestoreSelectorActivity) : FlowCollector<RestoreDeletion.Span?> {
    override suspend fun emit(value: RestoreDeletion.Span?) {
        val deleting = value != null
        this@DeletingOverlayCollector.activity.binding.fragmentFrame.isVisible = deleting
        // While deleting, back presses are intercepted by the overlay
        this@DeletingOverlayCollector.activity.backCallback.isEnabled = deleting
        if (deleting) {
            // An open search view is replaced by the restore content before the overlay appears.
            if (this@DeletingOverlayCollector.activity.binding.searchView.isVisible) {
                this@DeletingOverlayCollector.activity.showRestoreContent()
            }
            val deletingFragment = this@DeletingOverlayCollector.activity.supportFragmentManager
                .findFragmentById(R.id.fragmentFrame)
            // Collection restarts on every return to STARTED and may emit a span again, so this
            // check keeps a second overlay fragment from stacking in the frame.
            if (deletingFragment !is RestoreDeletingFragment) {
                this@DeletingOverlayCollector.activity.supportFragmentManager.commit {
                    setReorderingAllowed(true)
                    add<RestoreDeletingFragment>(R.id.fragmentFrame)
                }
            }
        } else {
            // Whatever fragment occupies the frame is removed, not only a RestoreDeletingFragment.
            val existing = this@DeletingOverlayCollector.activity.supportFragmentManager
                .findFragmentById(R.id.fragmentFrame)
            // With an empty frame there is nothing to remove, so no transaction is committed.
            if (existing != null) {
                this@DeletingOverlayCollector.activity.supportFragmentManager.commit {
                    setReorderingAllowed(true)
                    remove(existing)
                }
            }
        }
    }
}
