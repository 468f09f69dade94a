package app.nav

import android.app.Activity
import musicplayer.musicapp.playmusic.mp3player.R

/** The toast shown after hiding: kind 0 a folder, otherwise songs. */
object ToastHelper {

    @JvmStatic
    fun show(activity: Activity, kind: Int) {
        val message = activity.getString(if (kind == 0) R.string.hide_folder_success else R.string.hide_songs_success)
        ToastHelper2.showToast(activity, message)
    }

    @JvmStatic
    fun showToast(activity: Activity, kind: Int) = show(activity, kind)
}
