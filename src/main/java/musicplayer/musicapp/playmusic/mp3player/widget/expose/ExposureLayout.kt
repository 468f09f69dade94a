/*
 * Fires its callback once, after enough of the layout has stayed on screen for long enough. A
 * pre-draw listener, added on attach and removed on detach, runs checkExposure before each frame.
 * Any frame where the layout is not visible enough restarts the timer. While waiting, the check
 * schedules a redraw so that it runs again. Setting a callback re-arms it.
 */
package musicplayer.musicapp.playmusic.mp3player.widget.expose

import android.content.Context
import android.graphics.Rect
import android.os.SystemClock
import android.util.AttributeSet
import android.view.ViewTreeObserver
import android.widget.FrameLayout

/**
 * FrameLayout that reports once when at least [showRatio] of its area has been on screen
 * for [timeLimit] milliseconds.
 */
class ExposureLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {

    fun interface ExposureCallback {
        fun onExposure()
    }

    private var showRatio = 0.5f
    private var timeLimit = 0L
    private var callback: ExposureCallback? = null
    /**
     * Uptime in ms when the current visible stretch began; -1 means no stretch is being counted.
     */
    private var visibleSince = -1L
    private var exposed = false
    private val visibleRect = Rect()

    private val preDrawListener = ViewTreeObserver.OnPreDrawListener {
        checkExposure()
        true
    }

    fun setShowRatio(ratio: Float) {
        showRatio = ratio
    }

    fun setTimeLimit(millis: Int) {
        timeLimit = millis.toLong()
    }

    fun setExposureCallback(callback: ExposureCallback?) {
        this.callback = callback
        exposed = false
        visibleSince = -1L
    }

    private fun checkExposure() {
        if (exposed || callback == null || width == 0 || height == 0) return
        // For example, a 100x200 layout with ratio 0.5 needs at least 10000 on-screen pixels.
        val visible = isShown && getLocalVisibleRect(visibleRect) &&
            visibleRect.width() * visibleRect.height() >= showRatio * width * height
        if (!visible) {
            visibleSince = -1L
            return
        }
        val now = SystemClock.uptimeMillis()
        if (visibleSince < 0) visibleSince = now
        if (now - visibleSince >= timeLimit) {
            exposed = true
            callback?.onExposure()
        } else {
            // This asks for a frame when the time is up; for example, timeLimit 1000 after 300 ms
            // visible gives a redraw in 700 ms.
            postInvalidateDelayed(timeLimit - (now - visibleSince))
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        viewTreeObserver.addOnPreDrawListener(preDrawListener)
    }

    override fun onDetachedFromWindow() {
        viewTreeObserver.removeOnPreDrawListener(preDrawListener)
        // After being re-attached, the layout counts again from zero.
        visibleSince = -1L
        super.onDetachedFromWindow()
    }
}
