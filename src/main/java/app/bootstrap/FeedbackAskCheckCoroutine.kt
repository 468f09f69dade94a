/*
 * Gates the feedback prompt: it returns false while a dialog is showing. A user-initiated check
 * also needs the secondaryKey preference set before shouldShowPrompt decides.
 */
package app.bootstrap

import app.flags.ReviewPromptGate

internal class FeedbackAskCheckCoroutine(private val fromUser: Boolean) {
    suspend operator fun invoke(): Boolean {
        if (DialogPriorityBusiness.isDialogShowing) return false
        if (fromUser) {
            val isSecondaryOpened = ReviewPromptGate.getPrefs().getBoolean(ReviewPromptGate.secondaryKey, false)
            return isSecondaryOpened && run { ReviewPromptGate.shouldShowPrompt() }
        }
        return ReviewPromptGate.shouldShowPrompt()
    }
}
