/*
 * Turns the status bar inset into the view's top margin and returns CONSUMED, so no further insets
 * reach the view's children.
 */
package musicplayer.musicapp.playmusic.mp3player.ui.faq

import android.view.View
import android.view.ViewGroup

import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat

class TopInsetsListener : OnApplyWindowInsetsListener {
    override fun onApplyWindowInsets(
        view: View,
        insets: WindowInsetsCompat
    ): WindowInsetsCompat {
        val systemInsets = insets.getInsets(WindowInsetsCompat.Type.statusBars())
        // The view's layout params must be MarginLayoutParams, or this cast throws.
        val lp = view.layoutParams as ViewGroup.MarginLayoutParams
        lp.topMargin = systemInsets.top
        view.layoutParams = lp
        return WindowInsetsCompat.CONSUMED
    }
}
