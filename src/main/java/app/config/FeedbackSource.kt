package app.config

import app.style.ReasonStyle
import dev.android.player.app.business.feedback.ReasonType

/** The look and the content of the feedback form, made with a [Builder]. */
class FeedbackSource(builder: Builder) {
    val counterColor = builder.counterColor
    val reasonStyle = builder.reasonStyle
    val inputTextColor = builder.inputTextColor
    val inputHintColor = builder.inputHintColor
    val dividerColor = builder.dividerColor
    val submitEnabledColor = builder.submitEnabledColor
    val submitDisabledColor = builder.submitDisabledColor
    /** How many pictures may be attached; 0 hides the picture list. */
    val maxAttachments = builder.maxAttachments
    /** The corner radius, in pixels, of the attached pictures. */
    val pathStyle = builder.pathStyle
    /** The file provider authority that shares the attached pictures. */
    val authority = builder.authority
    val reasons: List<ReasonType> = builder.reasons

    class Builder {
        var counterColor = 0
        var reasonStyle = ReasonStyle()
        var inputTextColor = 0
        var inputHintColor = 0
        var dividerColor = 0
        var submitEnabledColor = 0
        var submitDisabledColor = 0
        var maxAttachments = 4
        var pathStyle = 0
        var authority: String? = null
        var reasons: List<ReasonType> = emptyList()
    }
}
