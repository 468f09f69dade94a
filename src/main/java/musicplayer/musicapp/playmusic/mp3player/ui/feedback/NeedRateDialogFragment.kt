package musicplayer.musicapp.playmusic.mp3player.ui.feedback

import androidx.fragment.app.FragmentActivity
import app.flags.ReviewPromptGate
import app.rate.RateAskDialog

/** The "do you like the app" dialog shown after feedback was sent, when the review prompt may show. */
object NeedRateDialogFragment {
    @JvmStatic
    fun create(activity: FragmentActivity): RateAskDialog? =
        if (ReviewPromptGate.shouldShowPrompt()) RateAskDialog() else null
}
