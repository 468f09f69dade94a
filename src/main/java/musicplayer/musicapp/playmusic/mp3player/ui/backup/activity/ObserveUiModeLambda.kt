/*
 * Renders the restore screen for each view state emitted by the view model's uiModeFlow, but only
 * while the activity is at least STARTED. ObserveUiModeLambda starts collection through the
 * collect wrapper, which hands every state to UiModeRenderer. UiModeRenderer toggles the header
 * buttons and the loading and main layouts, collapses the files list where needed and swaps the
 * fragment shown in the container.
 */
package musicplayer.musicapp.playmusic.mp3player.ui.backup.activity

import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.FlowCollector
import musicplayer.musicapp.playmusic.mp3player.R
import musicplayer.musicapp.playmusic.mp3player.ui.backup.fragment.RestoreCloudEmptyFragment
import musicplayer.musicapp.playmusic.mp3player.ui.backup.fragment.RestoreCloudLoadingFragment
import musicplayer.musicapp.playmusic.mp3player.ui.backup.fragment.RestoreContentFragment
import musicplayer.musicapp.playmusic.mp3player.ui.backup.fragment.RestoreNoNetworkFragment
import musicplayer.musicapp.playmusic.mp3player.ui.backup.viewmodel.RestoreSelectorViewModel.RestoreViewState

internal class ObserveUiModeLambda(private val activity: RestoreSelectorActivity) {

    suspend operator fun invoke() {
        // repeatOnLifecycle runs the block each time the activity reaches STARTED and cancels it
        // when the activity drops below that state, so states emitted while stopped are not
        // rendered; the call suspends until the lifecycle is destroyed.
        activity.repeatOnLifecycle(Lifecycle.State.STARTED) {
            ObserveUiModeCollectLambda(activity).invoke()
        }
    }
}



private class ObserveUiModeCollectLambda(private val activity: RestoreSelectorActivity) {

    suspend operator fun invoke() {
        activity.viewModel.uiModeFlow.collect(UiModeRenderer(activity))
    }
}

private class UiModeRenderer(private val activity: RestoreSelectorActivity) : FlowCollector<RestoreViewState> {

    override suspend fun emit(value: RestoreViewState) {
        val isContent = value == RestoreViewState.ContentState
        val isPrevBackups = value == RestoreViewState.PreviousBackupsState
        val isNoNetwork = value == RestoreViewState.NoNetworkState
        with(activity.binding) {
            closeButton.isGone = !isContent
            moreButton.isVisible = isContent
            // Leaving the content state while the search view is open first returns to the plain
            // content view through showRestoreContent.
            if (!isContent && searchView.isVisible) activity.showRestoreContent()
            loadingView.isVisible = isPrevBackups
            mainLayout.isVisible = isContent
            activity.updateContentVisibility()
            activity.updateAppBarScroll()
            // The container is hidden only in the previous-backups state; every other state shows
            // a fragment in it.
            fragmentContainer.isVisible = !isPrevBackups
            // Collapse the previous backups list if it is currently expanded.
            if (isPrevBackups) {
                if (filesView.expanded) filesView.toggleExpanded()
            } else if (isNoNetwork && filesView.expanded) {
                // The no-network state also collapses an expanded list, while the remaining states
                // leave its expansion unchanged.
                filesView.toggleExpanded()
            }
            val fragmentClass = when {
                isNoNetwork -> RestoreNoNetworkFragment::class.java
                value == RestoreViewState.CloudEmptyState -> RestoreCloudEmptyFragment::class.java
                value == RestoreViewState.CloudLoadingState -> RestoreCloudLoadingFragment::class.java
                isContent -> RestoreContentFragment::class.java
                // Returning here ends emit without touching the hidden container, so the fragment
                // it already holds is kept.
                isPrevBackups -> return
                else -> throw NoWhenBranchMatchedException()
            }
            val existingFragment = activity.supportFragmentManager.findFragmentById(R.id.fragment_container)
            // Comparing classes means a repeated state, such as two ContentState emissions in a
            // row, replaces the fragment only once; an empty container yields null, which never
            // matches, so a fragment is always added.
            if (existingFragment?.javaClass != fragmentClass) {
                // commitAllowingStateLoss lets the swap go ahead even after the activity's state
                // has been saved, in which case the change can be lost on restore.
                activity.supportFragmentManager.beginTransaction().apply {
                    setReorderingAllowed(true)
                    replace(R.id.fragment_container, fragmentClass, null)
                }.commitAllowingStateLoss()
            }
        }
    }
}
