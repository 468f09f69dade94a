package app.host

import app.config.FeedbackSource

/** The screen that hosts the feedback form: it may give the form its own look. */
interface FeedbackSender {
    fun provideFeedbackSource(): FeedbackSource?
}
