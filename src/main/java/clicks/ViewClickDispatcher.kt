package clicks

import android.view.View
import musicplayer.musicapp.playmusic.mp3player.ui.backup.dialog.RestorePlaylistGuideDialog

/** Click listener whose [kind] picks what a click does on [target]; 10 closes the playlist restore guide. */
class ViewClickDispatcher(private val target: Any, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (kind) {
            10 -> (target as RestorePlaylistGuideDialog).dismiss()
        }
    }
}
