package app.dispatch4

import android.app.Activity
import android.widget.toast.ToastCompat
import io.reactivex.rxjava3.functions.Consumer
import music.library.AppGlobals
import musicplayer.musicapp.playmusic.mp3player.R

/**
 * Takes the number of rows the playlist rename changed: on success it reloads the library's lists and
 * tells the user. [kind] is the rename dialog's case number.
 */
class PlaylistRenamedConsumer(
    private val kind: Int,
    private val activity: Activity,
    private val newName: String
) : Consumer<Any> {
    override fun accept(result: Any) {
        val changed = (result as? Number)?.toInt() ?: 0
        if (changed <= 0) return
        AppGlobals.MusicLibraryHolder.instance.invalidate()
        if (activity.isFinishing || activity.isDestroyed) return
        ToastCompat.e(true, activity, true, activity.getString(R.string.success_edit)).g()
    }
}
