/*
 * Exposes setters for a FAQ answer's body text, a jump label and the click listener on that label,
 * all written into binding.
 */
package app.faq

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.View
import musicplayer.musicapp.playmusic.mp3player.databinding.ViewFaqAnswerEqualizerBinding

@SuppressLint("ViewConstructor")
class FaqAnswerEqualizerView(
    context: Context,
    attrs: AttributeSet?
) : FaqAnswerView(context, attrs) {

    /**
     * Lateinit and not assigned in this class, so it must be set before any setter runs, or Kotlin
     * throws UninitializedPropertyAccessException.
     */
    lateinit var binding: ViewFaqAnswerEqualizerBinding

    fun setContentText(content: CharSequence) {
        binding.firstText.text = content
    }

    fun setJumpText(text: String) {
        binding.secondText.text = text
    }

    fun setOnClickJumpListener(listener: View.OnClickListener) {
        binding.secondText.setOnClickListener(listener)
    }
}
