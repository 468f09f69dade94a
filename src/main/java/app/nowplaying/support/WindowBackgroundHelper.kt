package app.nowplaying.support

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.TransitionDrawable
import android.view.Window

/** Cross-fades a window's background from the previous drawable to a new one. */
object WindowBackgroundHelper {

    private const val FADE_MILLIS = 300

    /** Returns the drawable now shown, for the next call to fade from. */
    @JvmStatic
    fun applyBackground(window: Window?, drawable: Drawable?, previous: Drawable?, default: Drawable?): Drawable? {
        val next = drawable ?: default ?: return previous
        if (window == null || next === previous) return next
        val from = previous ?: default ?: ColorDrawable(Color.TRANSPARENT)
        val transition = TransitionDrawable(arrayOf(from, next))
        transition.isCrossFadeEnabled = true
        window.setBackgroundDrawable(transition)
        transition.startTransition(FADE_MILLIS)
        return next
    }
}
