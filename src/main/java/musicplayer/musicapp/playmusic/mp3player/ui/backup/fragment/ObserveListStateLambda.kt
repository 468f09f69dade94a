/*
 * Rebuilds the restore list each time the view model's list state emits, collecting only while the
 * view lifecycle is at least STARTED. For each emitted state, the collector loads the adapter with
 * values from the full state. It then submits the emitted playlists and songs under count titles
 * and refreshes the select-all and content views.
 */
package musicplayer.musicapp.playmusic.mp3player.ui.backup.fragment

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.FlowCollector
import musicplayer.musicapp.playmusic.mp3player.R
import musicplayer.musicapp.playmusic.mp3player.ui.backup.viewmodel.RestoreSelectorViewModel.RestoreState

// Pushes the list state into the adapter while the view is at least STARTED.
class ObserveListStateLambda(private val fragment: RestoreContentFragment) {

    suspend fun invoke() {
        val owner = fragment.viewLifecycleOwner
        owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            fragment.viewModel.listState
                .collect(ObserveListStateLambda.ListStateValueCollector(fragment))
        }
    }

    class ListStateValueCollector(private val fragment: RestoreContentFragment) : FlowCollector<Any?> {
        override suspend fun emit(value: Any?) {
            ListStateValueCollector.onListState(fragment, value as RestoreState)
        }

        companion object {
            @JvmStatic
            private fun onListState(fragment: RestoreContentFragment, state: RestoreState) {
                // These three values come from fullState, not from the emitted state. They are set
                // before submitItems, so the adapter already holds them when the new rows arrive.
                fragment.adapter.setPlaylistUuids((fragment.viewModel.fullState.value as RestoreState).playlistUuids)
                fragment.adapter.setFileNames((fragment.viewModel.fullState.value as RestoreState).fileNames)
                fragment.adapter.setSongChanges((fragment.viewModel.fullState.value as RestoreState).songChanges)
                val adapter = fragment.adapter
                // The counts are passed as strings. For example, three playlists and twelve songs
                // format str_n_playlists with "3" and str_n_songs with "12".
                val playlistsTitle = fragment.getString(R.string.str_n_playlists, state.playlists.size.toString())
                adapter.submitItems(playlistsTitle, state.playlists, fragment.getString(R.string.str_n_songs, state.songs.size.toString()), state.songs)
                // Select-all and content state are refreshed last, after the adapter has received
                // the new items.
                RestoreContentFragment.updateSelectAll(fragment)
                RestoreContentFragment.updateContentState(fragment, state)
            }
        }
    }
}
