/*
 * Backup-and-restore FAQ answer whose setJumpText sets text1 of binding6, which must be assigned
 * first or lateinit access throws.
 */
package app.faq

import android.content.Context
import android.util.AttributeSet
import musicplayer.musicapp.playmusic.mp3player.databinding.ViewFaqAnswerBackupRestore2Binding

class FaqBackupRestore2AnswerView(
    context: Context,
    attrs: AttributeSet?
) : FaqAnswerView(context, attrs) {
    lateinit var binding6: ViewFaqAnswerBackupRestore2Binding

    fun setJumpText(text: String) {
        binding6.text1.apply {
            this.text = text
        }
    }
}
