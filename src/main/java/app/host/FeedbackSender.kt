package app.host

import app.config.FeedbackSource
import dev.android.player.app.business.feedback.ReasonType

/** The screen that hosts the feedback form: it may give the form its own look, and it sends the feedback. */
interface FeedbackSender {
    fun provideFeedbackSource(): FeedbackSource?

    /** Sends [content] with the attached pictures' [photos] paths and every reason, checked or not. */
    fun onSubmit(content: String, photos: List<String>, reasons: ArrayList<ReasonType>)
}
