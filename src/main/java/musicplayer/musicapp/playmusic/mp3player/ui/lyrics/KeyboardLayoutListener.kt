/*
 * Moves the lyrics container's bottom margin to follow the on-screen keyboard. It treats the gap
 * between the screen height and the visible window frame's bottom as the keyboard height. One
 * dimension applies when that gap is zero or less and another when it is positive. Nothing happens
 * once the activity is finishing or destroyed.
 */
package musicplayer.musicapp.playmusic.mp3player.ui.lyrics

import android.graphics.Rect
import android.view.ViewTreeObserver
import androidx.constraintlayout.widget.ConstraintLayout
import app.media.MediaUtils
import strings.StringDecoder

class KeyboardLayoutListener(val activity: LyricsEditActivity) :
    ViewTreeObserver.OnGlobalLayoutListener {
    // Sentinel so the first layout pass always applies a margin.
    private var lastHeight = -9527
    override fun onGlobalLayout() {
        if (activity.isFinishing || activity.isDestroyed) return
        val rect = Rect()
        activity.window.decorView.getWindowVisibleDisplayFrame(rect)
        val screenHeight = activity.resources.displayMetrics.heightPixels
        // Example: a 2400 px screen whose visible frame ends at 1500 gives 900, meaning a keyboard
        // is shown. With no keyboard the frame reaches 2400 and the result is 0.
        val keypadHeight = screenHeight - rect.bottom
        // Assigning layoutParams requests another layout, which calls this method again. Acting
        // only on a changed height stops that from looping.
        if (lastHeight != keypadHeight) {
            lastHeight = keypadHeight
            val bottomGap =
                if (keypadHeight <= 0) {
                    MediaUtils.getDimenPx(
                        activity,
                        2131165673,
                    )
                } else {
                    MediaUtils.getDimenPx(activity, 2131165493)
                }
            val containerLayoutParams =
                activity.binding.container
                    .layoutParams as ConstraintLayout.LayoutParams
            StringDecoder.decode("", "")
                .run {
                    // The left, top and right margins are reset to 0 each time, and only the
                    // bottom varies.
                    containerLayoutParams.setMargins(0, 0, 0, bottomGap)
                    activity.binding.container.layoutParams = containerLayoutParams
                }
        }
    }
}
