/*
 * Displays the cloud-restore loading layout given to the Fragment constructor, attaching no
 * listeners and keeping no state.
 */
package musicplayer.musicapp.playmusic.mp3player.ui.backup.fragment

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import musicplayer.musicapp.playmusic.mp3player.R

class RestoreCloudLoadingFragment : Fragment(R.layout.fragment_restore_cloud_loading) {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    }

}
