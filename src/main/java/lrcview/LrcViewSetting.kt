package lrcview

import android.graphics.Color
import android.graphics.Paint
import android.graphics.Typeface

/** How the lyrics view draws its lines, its time indicator and its empty state. */
class LrcViewSetting {
    @JvmField var normalTextColor: Int = Color.GRAY
    @JvmField var currentTextColor: Int = Color.WHITE
    @JvmField var timeTextColor: Int = Color.WHITE
    @JvmField var indicatorTextColor: Int = Color.WHITE

    /** Text sizes in pixels. */
    @JvmField var normalTextSize: Float = 48f
    @JvmField var currentTextSize: Float = 48f
    @JvmField var highlightTextSize: Float = 48f
    @JvmField var timeTextSize: Float = 36f

    /** Whether the current line is drawn larger than the others. */
    @JvmField var isUseCurrentHighLight: Boolean = true
    /** Whether lines other than the current one are dimmed. */
    @JvmField var dimNonCurrent: Boolean = false

    /** Spacing and widths in pixels. */
    @JvmField var lineSpaceExtra: Int = 0
    @JvmField var indicatorMargin: Int = 0
    @JvmField var timeTextWidth: Int = 0
    @JvmField var currentTextWidth: Int = 0
    @JvmField var leftPadding: Int = 0
    @JvmField var rightPadding: Int = 0

    @JvmField var indicatorTextAlign: Paint.Align = Paint.Align.CENTER
    @JvmField var indicatorMarkResId: Int = 0
    @JvmField var indicatorBackgroundResId: Int = 0

    /** The text shown when a song has no lyrics. */
    @JvmField var noLrcText: String = ""
    @JvmField var emptyText: String = ""

    @JvmField var normalTypeFace: Typeface? = Typeface.DEFAULT
    @JvmField var currentTypeFace: Typeface? = Typeface.DEFAULT
    @JvmField var timeTypeFace: Typeface? = Typeface.DEFAULT
    @JvmField var indicatorTypeFace: Typeface? = Typeface.DEFAULT

    /** The lyrics view's own defaults, set when it is made. */
    @JvmField var lineSpacing: Int = 0
    @JvmField var seekTextSize: Float = 48f
    @JvmField var highlightColor: Int = Color.WHITE
    @JvmField var seekColor: Int = Color.WHITE
    @JvmField var normalColor: Int = Color.GRAY
    @JvmField var dimColor: Int = Color.GRAY
    @JvmField var highlightTypeface: Typeface? = Typeface.DEFAULT
    @JvmField var seekTypeface: Typeface? = Typeface.DEFAULT
    @JvmField var normalTypeface: Typeface? = Typeface.DEFAULT
    @JvmField var fallbackTypeface: Typeface? = Typeface.DEFAULT
    @JvmField var alignment: Paint.Align = Paint.Align.CENTER
    @JvmField var emptyHintRes: Int = 0
    @JvmField var lineHeight: Int = 0
    @JvmField var placeholderRes: Int = 0
}
