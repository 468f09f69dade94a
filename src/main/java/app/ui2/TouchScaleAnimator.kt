package app.ui2

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View

/** Shrinks a view to a scale while it is pressed and restores it on release. */
interface TouchScaleAnimator {

    @SuppressLint("ClickableViewAccessibility")
    fun animateTouchScale(view: View, scale: Float, duration: Long) {
        view.setOnTouchListener { v, event ->
            when (event.actionMasked) {
                MotionEvent.ACTION_DOWN ->
                    v.animate().scaleX(scale).scaleY(scale).setDuration(duration).start()
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL ->
                    v.animate().scaleX(1f).scaleY(1f).setDuration(duration).start()
            }
            false
        }
    }

    companion object {
        /** Installs [animator]'s press animation on [view]. */
        fun attach(animator: TouchScaleAnimator, view: View) {
            animator.animateTouchScale(view, 0.95f, 200L)
        }
    }
}
