package feedbackstyle

/** A button's colors: its text and its background. */
class Colors(@JvmField val textColor: Int, @JvmField val backgroundColor: Int)
