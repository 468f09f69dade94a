package dev.android.player.lyrics.widget

import android.content.Context
import android.graphics.Paint
import android.graphics.Typeface
import android.text.TextPaint
import lrcview.LrcViewSetting

/** The drawing state of a lyrics view: its setting, the paints made from it and whether the user is seeking. */
class LrcViewContext {
    enum class LrcViewState { NORMAL, SEEKING }

    @JvmField var state: LrcViewState = LrcViewState.NORMAL
    @JvmField var setting: LrcViewSetting = LrcViewSetting()
    @JvmField var context: Context? = null

    @JvmField val normalPaint = TextPaint(Paint.ANTI_ALIAS_FLAG)
    @JvmField val highlightPaint = TextPaint(Paint.ANTI_ALIAS_FLAG)
    @JvmField val seekPaint = TextPaint(Paint.ANTI_ALIAS_FLAG)

    fun normalTypeface(): Typeface? = setting.normalTypeFace ?: setting.normalTypeface ?: setting.fallbackTypeface

    fun highlightTypeface(): Typeface? = setting.currentTypeFace ?: setting.highlightTypeface ?: setting.fallbackTypeface

    /** Makes the paints again from [setting]. */
    fun reset() {
        normalPaint.textSize = setting.normalTextSize
        normalPaint.color = setting.normalTextColor
        normalPaint.typeface = normalTypeface()
        normalPaint.textAlign = setting.alignment
        highlightPaint.textSize = setting.highlightTextSize
        highlightPaint.color = setting.currentTextColor
        highlightPaint.typeface = highlightTypeface()
        highlightPaint.textAlign = setting.alignment
        seekPaint.textSize = setting.seekTextSize
        seekPaint.color = setting.seekColor
        seekPaint.typeface = setting.seekTypeface ?: setting.fallbackTypeface
        seekPaint.textAlign = setting.alignment
    }

    /** Applies a changed [setting]. */
    fun refresh() = reset()
}
