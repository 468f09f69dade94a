/*
 * While the view is STARTED, each selection emission rebinds every adapter item with the SELECTION
 * payload and then refreshes the select-all state.
 */
package musicplayer.musicapp.playmusic.mp3player.ui.backup.fragment

import adapter.AdapterPayload
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

internal class ObserveSelectionLambda(
    private val fragment: RestoreContentFragment
) {
    suspend operator fun invoke() {
        fragment.viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            fragment.viewModel.selection.collect {
                val adapter = fragment.adapter
                adapter.notifyItemRangeChanged(0, adapter.itemCount, AdapterPayload.SELECTION)
                fragment.updateSelectAll()
            }
        }
    }
}
