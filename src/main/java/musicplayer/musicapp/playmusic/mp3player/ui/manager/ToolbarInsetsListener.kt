/*
 * Sets the view's top margin to the status bar height so the toolbar sits below the bar, then
 * returns CONSUMED so the insets are not dispatched to its children.
 */
package musicplayer.musicapp.playmusic.mp3player.ui.manager

import android.view.View
import android.view.ViewGroup
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat

class ToolbarInsetsListener : OnApplyWindowInsetsListener {
    override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val statusBarInsets = insets.getInsets(WindowInsetsCompat.Type.statusBars())

        (view.layoutParams as ViewGroup.MarginLayoutParams).run {
            topMargin = statusBarInsets.top
            view.layoutParams = this
        }
        return WindowInsetsCompat.CONSUMED

    }
}
