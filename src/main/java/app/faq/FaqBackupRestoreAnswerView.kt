/*
 * Backup-and-restore FAQ answer whose setJumpText sets text3 of binding8, which must be assigned
 * first or lateinit access throws.
 */
package app.faq

import android.content.Context
import android.util.AttributeSet
import musicplayer.musicapp.playmusic.mp3player.databinding.ViewFaqAnswerBackupRestoreBinding

class FaqBackupRestoreAnswerView(
    context: Context,
    attrs: AttributeSet?
) : FaqAnswerView(context, attrs) {
    lateinit var binding8: ViewFaqAnswerBackupRestoreBinding

    fun setJumpText(text: String) {
        binding8.text3.apply {
            this.text = text
        }
    }
}
