package feedbackconfig

import dev.android.player.app.business.feedback.ReasonType
import feedbackstyle.Colors

/** What the hosting screen asks of the feedback form: its title, reasons and colors. */
class FeedbackConfig(builder: Builder) {
    val title = builder.title
    /** The fewest characters a feedback may have. */
    val count = builder.count
    val reasons: List<ReasonType> = ArrayList(builder.reasons)
    val accentColor = builder.accentColor
    val buttonColors = builder.buttonColors
    val textColor = builder.textColor
    val backgroundColor = builder.backgroundColor
    val iconColor = builder.iconColor
    val checkColor = builder.checkColor

    class Builder {
        var title: String? = null
        var count = 0
        val reasons = ArrayList<ReasonType>()
        var accentColor = 0
        var buttonColors: Colors? = null
        var textColor = 0
        var backgroundColor = 0
        var iconColor = 0
        var checkColor = 0
    }
}
