/*
 * A frame that shows guide text and cross-fades it: updateText fades the TextView out over 200 ms,
 * then TextSwapListener sets the new text and fades it back in over 200 ms. The companion builds
 * the container animator and the 500 ms fade-out that the hide listeners in this package start
 * when their animations end. On detach the view writes false under prefKey if one is set.
 */
package app.ui.dtap

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.edit
import dorvelio.AppPrefs
import strings.StringDecoder

class GuideTextView(context: Context, attributeSet: AttributeSet?) :
    FrameLayout(context, attributeSet) {

    /**
     * Preference key cleared to false on detach; null skips the write.
     */
    var prefKey: String? = null

    /**
     * Set before the fade-out ends, so a second request for the same text during the 400 ms swap
     * is dropped.
     */
    var currentText: String? = null

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        prefKey?.let { key ->
            AppPrefs.prefs.edit { putBoolean(key, false) }
        }
    }

    fun updateText(textView: TextView, text: String) {
        if (TextUtils.equals(currentText, text)) return

        currentText = text

        // Fades the property named by StringDecoder.decode from 1 to 0; the new text is set only
        // when this ends.
        ObjectAnimator.ofFloat(textView, StringDecoder.decode("", ""), *floatArrayOf(1f, 0f)).apply {
            duration = 200
            addListener(TextSwapListener(textView, text))
            start()
        }
    }

    // Sets the new text once the old one has faded out, then fades it back in.
    private class TextSwapListener(
        private val view: TextView,
        private val text: String
    ) : AnimatorListenerAdapter() {
        override fun onAnimationEnd(animation: Animator) {
            super.onAnimationEnd(animation)
            view.text = text
            ObjectAnimator.ofFloat(this@TextSwapListener.view, StringDecoder.decode("", ""), *floatArrayOf(0f, 1f))
                .apply {
                    duration = 200
                    start()
                }
        }
    }

    companion object {

        fun createAnimator(
            layout: ConstraintLayout,
            fromAlpha: Float,
            toAlpha: Float
        ): ObjectAnimator {
            // Returned unstarted with a 200 ms duration, so the caller chooses when to start it
            // and which listeners to add.
            return ObjectAnimator.ofFloat(layout, StringDecoder.decode("", ""), *floatArrayOf(fromAlpha, toAlpha))
                .apply {
                    duration = 200
                    removeAllListeners()
                }
        }

        fun fadeOut(view: GuideTextView) {
            ObjectAnimator.ofFloat(view, StringDecoder.decode("", ""), *floatArrayOf(1f, 0f)).apply {
                duration = 500
                start()
                removeAllListeners()
                // Attached right after start(), before the 500 ms run can finish.
                addListener(RemoveViewOnAnimationEnd(view))
            }
        }
    }
}
