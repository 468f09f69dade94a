/*
 * Opens the empty create-playlist dialog on click, taking the FragmentManager from the clicked
 * view's context, which must be an AppCompatActivity or the cast throws.
 */
package musicplayer.musicapp.playmusic.mp3player.ui.playlist

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentManager

class PlaylistHeaderClickListener : android.view.View.OnClickListener {
    override fun onClick(view: View) {
        val appCompatActivity = view.context as AppCompatActivity
        val supportFragmentManager: FragmentManager = appCompatActivity.supportFragmentManager
        CreatePlaylistDialog2.showEmpty(supportFragmentManager)
    }
}
