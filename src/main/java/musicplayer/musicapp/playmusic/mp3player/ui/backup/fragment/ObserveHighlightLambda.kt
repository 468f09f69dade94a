/*
 * Copies each highlighted file name from the view model into the fragment's adapter. invoke starts
 * a new collection each time the view lifecycle reaches STARTED and cancels it when the lifecycle
 * drops below that state.
 */
package musicplayer.musicapp.playmusic.mp3player.ui.backup.fragment

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.FlowCollector

// Forwards the highlighted file name to the adapter while the view is at least STARTED.
class ObserveHighlightLambda(private val fragment: RestoreContentFragment) {

    suspend fun invoke() {
        val owner = fragment.viewLifecycleOwner
        owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            fragment.viewModel.highlight
                .collect(ObserveHighlightLambda.HighlightValueCollector(fragment))
        }
    }

    class HighlightValueCollector(private val fragment: RestoreContentFragment) : FlowCollector<Any?> {
        override suspend fun emit(value: Any?) {
            // The nullable cast passes a null emission to the adapter unchanged. A value of any
            // other type throws ClassCastException.
            HighlightValueCollector.onHighlight(fragment, value as String?)
        }

        companion object {
            @JvmStatic
            private fun onHighlight(fragment: RestoreContentFragment, highlightedFileName: String?) {
                fragment.adapter.setHighlightedFileName(highlightedFileName)
            }
        }
    }
}
