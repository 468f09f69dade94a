/*
 * Draws a text view with a 1-pixel line under its text, colored from the styleable attribute at
 * index 0 or from a resource color if that attribute is absent.
 */
package musicplayer.musicapp.playmusic.mp3player.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import app.res.ids.StyleableIds

class UnderlinedTextView : AppCompatTextView {

    constructor(context: Context, attr: AttributeSet) : super(context, attr, 0) {
        underlineOffset = 1f
        underlinePaint.style = Paint.Style.STROKE
        underlinePaint.strokeWidth = 1f
        val ta = context.obtainStyledAttributes(attr, StyleableIds.underlinedTextView)
        val defaultColor = context.getColor(2131100887)
        underlinePaint.color = ta.getColor(0, defaultColor)

        ta.recycle()
    }

    private val underlinePaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val underlineOffset: Float

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // Draw underline
        val fontMetrics = paint.fontMetricsInt
        // Because top is negative, this is the height minus the font's line height: a height of
        // 60, top of -40 and bottom of 10 give 10.
        val baseline = height - fontMetrics.bottom + fontMetrics.top
        // Half of that space (integer division) plus the ascent puts y on the baseline of
        // vertically centered text, and the offset moves it down by 1: 5 + 40 + 1 = 46.
        val y = baseline / 2 - fontMetrics.top + underlineOffset

        canvas.drawLine(0f, y, width.toFloat(), y, underlinePaint)
    }

}
