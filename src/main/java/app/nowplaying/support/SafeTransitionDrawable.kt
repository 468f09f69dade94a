/*
 * Checks every layer before drawing or animating. If any layer is null or rejected by isBitmap(),
 * drawing paints black instead and may record a non-fatal exception. Starting or reversing a
 * transition resets it instead of animating.
 */
package app.nowplaying.support

import app.typeface.SharedHelpers as AnalyticsHolder
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.TransitionDrawable
import com.google.firebase.crashlytics.FirebaseCrashlytics
import extensions.isBitmap
import strings.StringDecoder

class SafeTransitionDrawable(layers: Array<out Drawable?>) : TransitionDrawable(layers) {
    companion object {
        private val TAG = StringDecoder.decode("", "")
    }

    /**
     * Returns true for zero layers, since the loop has nothing to reject, and false if reading any
     * layer throws; with two layers where the second is null, it returns false at i = 1.
     */
    fun hasValidLayers(): Boolean {
        return try {
            for (i in 0 until numberOfLayers) {
                val drawable = getDrawable(i)
                if (drawable == null || !drawable.isBitmap()) {
                    return false
                }
            }
            true
        } catch (e: Exception) {
            false
        }
    }

    override fun draw(canvas: Canvas) {
        if (hasValidLayers()) {
            super.draw(canvas)
        } else {
            StringDecoder.decode("", "")
            // 手动记录非致命异常
            val exception = IllegalStateException(StringDecoder.decode("", ""))
            // Recording happens only when an analytics tracker is set, and an exception thrown by
            // Crashlytics is only printed, so the black fill below is still drawn.
            if (AnalyticsHolder.analyticsTracker != null) {
                try {
                    FirebaseCrashlytics.getInstance().recordException(exception)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            // 画黑色背景兜底
            canvas.drawColor(Color.BLACK)
        }
    }

    /**
     * resetTransition returns to the starting state without animating; while the layers stay
     * invalid, the next draw still falls to the black fill.
     */
    override fun startTransition(durationMillis: Int) {
        if (hasValidLayers()) {
            super.startTransition(durationMillis)
        } else {
            resetTransition()
        }
    }

    /**
     * Same rule as startTransition: invalid layers reset instead of reversing.
     */
    override fun reverseTransition(duration: Int) {
        if (hasValidLayers()) {
            super.reverseTransition(duration)
        } else {
            resetTransition()
        }
    }
}
