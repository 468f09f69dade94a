/*
 * Sets a view's top margin to the status-bar inset so it sits below the status bar, then consumes
 * the insets.
 */
package musicplayer.musicapp.playmusic.mp3player.ui.settings

import android.view.View
import android.view.ViewGroup
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import strings.StringDecoder

class InsetsListener : OnApplyWindowInsetsListener {

    override fun onApplyWindowInsets(view: View, windowsInsets: WindowInsetsCompat): WindowInsetsCompat {
        val insets = windowsInsets.getInsets(WindowInsetsCompat.Type.statusBars())
        val layoutParams = view.layoutParams
            ?: throw NullPointerException(StringDecoder.decode("", ""))
        // The view must already carry MarginLayoutParams; any other params type fails this cast.
        val spacingParams = layoutParams as ViewGroup.MarginLayoutParams
        spacingParams.topMargin = insets.top
        view.layoutParams = spacingParams
        return WindowInsetsCompat.CONSUMED
    }
}
