/*
 * Backup-and-restore FAQ answer whose setJumpText sets text4 of binding7, which must be assigned
 * first or lateinit access throws.
 */
package app.faq

import android.content.Context
import android.util.AttributeSet
import musicplayer.musicapp.playmusic.mp3player.databinding.ViewFaqAnswerBackupRestore3Binding

class FaqBackupRestore3AnswerView(
    context: Context,
    attrs: AttributeSet?
) : FaqAnswerView(context, attrs) {
    lateinit var binding7: ViewFaqAnswerBackupRestore3Binding

    fun setJumpText(text: String) {
        binding7.text4.apply {
            this.text = text
        }
    }
}
