package musicplayer.musicapp.playmusic.mp3player.ui.playlist

import android.content.Context
import androidx.appcompat.app.AlertDialog
import musicplayer.musicapp.playmusic.mp3player.R

/** The daily playlist header's help: what the daily playlist is. */
object DorveLioHelper {
    @JvmStatic
    fun showDorveLioIntroDialog(context: Context) {
        AlertDialog.Builder(context)
            .setMessage(R.string.daily_playlist_intro_message)
            .setPositiveButton(android.R.string.ok, null)
            .show()
    }
}
