/*
 * Shows the empty cloud-restore layout, which the Fragment constructor inflates and bind attaches
 * to, and finishes the host activity when its button is tapped.
 */
package musicplayer.musicapp.playmusic.mp3player.ui.backup.fragment

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import musicplayer.musicapp.playmusic.mp3player.R
import musicplayer.musicapp.playmusic.mp3player.databinding.FragmentRestoreCloudEmptyBinding

class RestoreCloudEmptyFragment : Fragment(R.layout.fragment_restore_cloud_empty) {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val binding = FragmentRestoreCloudEmptyBinding.bind(view)
        binding.button.setOnClickListener { activity?.finish() }
    }

}
