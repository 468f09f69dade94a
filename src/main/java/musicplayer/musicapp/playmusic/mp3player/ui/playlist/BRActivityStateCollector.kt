package musicplayer.musicapp.playmusic.mp3player.ui.playlist

import android.widget.toast.ToastCompat
import androidx.fragment.app.FragmentActivity
import io.reactivex.rxjava3.functions.Consumer

/** Tells the user, on the main thread, that the songs went into the new playlist [playlistId]. */
class BRActivityStateCollector<T : Any>(
    private val activity: FragmentActivity,
    private val playlistId: Long,
    private val messageRes: Int
) : Consumer<T> {
    override fun accept(value: T) {
        if (activity.isFinishing || activity.isDestroyed) return
        ToastCompat.e(true, activity, true, activity.getString(messageRes)).g()
    }
}
