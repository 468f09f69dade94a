package app.actions

import android.content.Intent
import android.view.View
import app.typeface.SharedHelpers
import musicplayer.musicapp.playmusic.mp3player.ui.feedback.FeedbackActivity

/** The empty folder list's feedback button ([kind] 9): logs the list's [tag] and opens the feedback screen. */
class StringTagAction(private val tag: String, private val kind: Int) : (View) -> Any? {
    override fun invoke(view: View): Any? {
        SharedHelpers.logEvent(tag, "")
        view.context.startActivity(Intent(view.context, FeedbackActivity::class.java))
        return Unit
    }
}
