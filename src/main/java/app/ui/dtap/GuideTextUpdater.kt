/*
 * Drives the guide's label from a ValueAnimator: each frame picks the rewind text for the first
 * half of the animated range and the forward text after it, and GuideTextView.updateText
 * cross-fades any change.
 */
package app.ui.dtap

import android.animation.ValueAnimator
import android.text.TextUtils
import musicplayer.musicapp.playmusic.mp3player.R
import musicplayer.musicapp.playmusic.mp3player.databinding.ViewPlayerGuideCommonBinding

class GuideTextUpdater(
    private val binding: ViewPlayerGuideCommonBinding,
    private val guideView: GuideTextView
) :
    ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        val textView = binding.textView
        // A value that is not a Float counts as 0, so it selects the rewind text.
        val value = animation.animatedValue as? Float ?: 0f
        // Example: 0.3 gives rewind and 0.7 gives forward; exactly 0.5 still gives rewind.
        if (value <= 0.5f) {
            if (TextUtils.equals(
                    textView.text,
                    guideView.context.getString(R.string.text_double_tap_rewind)
                )
            ) {
                // Skips lookups once the label already reads rewind; updateText would also drop
                // the repeat through currentText.
                return
            }
            guideView.updateText(
                textView,
                guideView.context.getString(R.string.text_double_tap_rewind)
            )
        } else {
            guideView.updateText(
                textView,
                guideView.context.getString(R.string.text_double_tap_forward)
            )
        }
    }
}
