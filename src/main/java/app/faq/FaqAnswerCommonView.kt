/*
 * Shows a plain-text FAQ answer: it inflates one layout, passes that layout's text view to the
 * base class's setContent, and lets callers replace the view's text through either setter.
 */
package app.faq

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import musicplayer.musicapp.playmusic.mp3player.databinding.ViewFaqAnswerCommonv2Binding

@SuppressLint("ViewConstructor")
class FaqAnswerCommonView(context: Context) : FaqAnswerView(context, null) {
    val binding = ViewFaqAnswerCommonv2Binding.inflate(
        LayoutInflater.from(context),
        this,
        false
    )

    init {
        setContent(binding.text1)
    }

    fun setAnswerContent(text: CharSequence) {
        binding.text1.text = text
    }


    fun setAnswerContent(text: String) {
        binding.text1.text = text
    }
}
