/*
 * Draws a drawable inline in text, centered on the glyph box instead of resting on the baseline.
 * getSize enlarges the line metrics when the drawable is taller than the font. Both methods read
 * the drawable's bounds, which callers must set beforehand, for width and vertical position.
 */
package app.faq

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.text.style.DynamicDrawableSpan
import kotlin.math.max

class VerticalCenterImageSpan(private val drawable: Drawable) : DynamicDrawableSpan() {

    override fun draw(
        canvas: Canvas,
        text: CharSequence?,
        start: Int,
        end: Int,
        x: Float,
        top: Int,
        y: Int,
        bottom: Int,
        paint: Paint
    ) {
        val fm: Paint.FontMetricsInt = paint.fontMetricsInt
        // With baseline y = 100, ascent -30 and descent 8, the glyph center is (200 + 8 - 30) / 2
        // = 89. A 24px-tall drawable is then drawn from 77 to 101.
        val transY = (y + y + fm.descent + fm.ascent) / 2 - drawable.bounds.bottom / 2

        canvas.save()
        canvas.translate(x + 0, transY.toFloat())
        drawable.draw(canvas)
        canvas.restore()


    }

    override fun getDrawable(): Drawable {
        return drawable
    }

    override fun getSize(
        paint: Paint,
        text: CharSequence?,
        start: Int,
        end: Int,
        fm: Paint.FontMetricsInt?
    ): Int {
        val rect = drawable.bounds

        fm?.let {
            val fmPaint = Paint.FontMetricsInt().apply {
                paint.getFontMetricsInt(this)
            }
            val fmHeight = fmPaint.descent - fmPaint.ascent
            val drHeight = rect.bottom - rect.top
            // For a font height of 38 and a 48px drawable, diff is 10, which adds 5 above and 5
            // below. A shorter drawable gives diff 0, so the metrics stay unchanged.
            val diff = max(0, drHeight - fmHeight)

            val marginTop = diff / 2

            fm.ascent = fmPaint.ascent - marginTop
            fm.top = fmPaint.top - marginTop
            fm.descent = fmPaint.descent + diff - marginTop
            fm.bottom = fmPaint.bottom + diff - marginTop
        }

        // The advance width is bounds.right, which matches the drawable's width only when its
        // bounds start at x = 0.
        return rect.right
    }
}
