/*
 * Adapts a screen that hosts the feedback form to FeedbackSender. The screen implements
 * buildConfig and submitFeedback, and the two overrides translate between them.
 * provideFeedbackSource calls buildConfig again on every call to build a new source. onSubmit
 * passes the text, photo list and reasons through unchanged.
 */
package feedbackapi

import app.config.FeedbackSource
import app.host.FeedbackSender
import app.style.ReasonStyle
import dev.android.player.app.business.feedback.ReasonType
import feedbackconfig.FeedbackConfig

/**
 * A screen that hosts the feedback form and sends what the user wrote. Its [buildConfig] gives the
 * form its reasons and colors.
 */
interface FeedbackCallback : FeedbackSender {
    fun buildConfig(): FeedbackConfig

    fun submitFeedback(content: String, photos: List<String>, reasons: ArrayList<ReasonType>)

    override fun provideFeedbackSource(): FeedbackSource? {
        val config = buildConfig()
        return FeedbackSource(FeedbackSource.Builder().apply {
            counterColor = config.accentColor
            reasonStyle = ReasonStyle(config.checkColor, config.textColor)
            inputTextColor = config.textColor
            inputHintColor = config.iconColor
            dividerColor = config.backgroundColor
            // Without buttonColors, the enabled submit color falls back to accentColor. The
            // disabled color reuses backgroundColor, as the divider does.
            submitEnabledColor = config.buttonColors?.textColor ?: config.accentColor
            submitDisabledColor = config.backgroundColor
            reasons = config.reasons
            authority = "musicplayer.musicapp.playmusic.mp3player.fileprovider"
        })
    }

    override fun onSubmit(content: String, photos: List<String>, reasons: ArrayList<ReasonType>) =
        submitFeedback(content, photos, reasons)
}
