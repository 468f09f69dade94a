package app.nav

import android.widget.toast.ToastCompat
import androidx.fragment.app.FragmentActivity

/** What follows adding songs to a playlist from a dialog. */
object Navigation {
    /** Tells the user that the songs went to the playlist [playlistId], with the text [messageRes]. */
    @JvmStatic
    fun open(activity: FragmentActivity, playlistId: Long, messageRes: Int) {
        if (playlistId < 0L || activity.isFinishing) return
        ToastCompat.c(activity, messageRes, false).g()
    }
}
