/*
 * Marks which of three tab views is selected whenever the view model's selected tab emits,
 * collecting only while the view lifecycle is at least STARTED. After updating the views, it
 * reapplies the current list state so the content display matches the new tab.
 */
package musicplayer.musicapp.playmusic.mp3player.ui.backup.fragment

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.FlowCollector
import musicplayer.musicapp.playmusic.mp3player.ui.backup.viewmodel.RestoreSelectorViewModel.RestoreState
import musicplayer.musicapp.playmusic.mp3player.ui.backup.viewmodel.RestoreSelectorViewModel.RestoreTab

// Reflects the selected tab in the tab views while the view is at least STARTED.
class ObserveSelectedTabLambda(private val fragment: RestoreContentFragment) {

    suspend fun invoke() {
        val owner = fragment.viewLifecycleOwner
        owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            fragment.viewModel.selectedTab
                .collect(ObserveSelectedTabLambda.SelectedTabValueCollector(fragment))
        }
    }

    class SelectedTabValueCollector(private val fragment: RestoreContentFragment) : FlowCollector<Any?> {
        override suspend fun emit(value: Any?) {
            SelectedTabValueCollector.onSelectedTab(fragment, value as RestoreTab?)
        }

        companion object {
            @JvmStatic
            private fun onSelectedTab(fragment: RestoreContentFragment, tab: RestoreTab?) {
                // binding!! throws NullPointerException if the binding is null when a tab value
                // arrives.
                val allBinding = fragment.binding!!
                // One view is selected per tab: All selects titleText, ToRestore selects
                // actionText and OnDevice selects subtitleText. A null tab clears all three.
                allBinding.titleText.isSelected = tab == RestoreTab.All
                val toRestoreBinding = fragment.binding!!
                toRestoreBinding.actionText.isSelected = tab == RestoreTab.ToRestore
                val onDeviceBinding = fragment.binding!!
                onDeviceBinding.subtitleText.isSelected = tab == RestoreTab.OnDevice
                // This reads the current listState value instead of waiting for a new emission, so
                // the content state is recomputed for the new tab straight away.
                RestoreContentFragment.updateContentState(fragment, fragment.viewModel.listState.value as RestoreState)
            }
        }
    }
}
