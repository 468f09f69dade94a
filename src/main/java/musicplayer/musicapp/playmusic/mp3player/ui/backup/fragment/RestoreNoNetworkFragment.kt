/*
 * Shows the no-network restore screen. Tapping retry asks the activity-scoped view model, the same
 * instance other fragments in that activity obtain through activityViewModels, to navigate to the
 * restore file list.
 */
package musicplayer.musicapp.playmusic.mp3player.ui.backup.fragment

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import musicplayer.musicapp.playmusic.mp3player.R
import musicplayer.musicapp.playmusic.mp3player.databinding.FragmentRestoreNoNetworkBinding
import musicplayer.musicapp.playmusic.mp3player.ui.backup.viewmodel.RestoreSelectorViewModel

class RestoreNoNetworkFragment : Fragment(R.layout.fragment_restore_no_network) {

    val viewModel by activityViewModels<RestoreSelectorViewModel>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val binding = FragmentRestoreNoNetworkBinding.bind(view)
        binding.retryButton.setOnClickListener { viewModel.navigateToRestoreFileList() }
    }

}
