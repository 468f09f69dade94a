/*
 * Draws a SpanDrawable inline in text, vertically centred on the middle of the text. getSize
 * widens the line metrics when the drawable is taller than the font, and draw shifts the canvas so
 * the bounds sit around that same centre.
 */
package ui.span

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.text.style.DynamicDrawableSpan

class DrawableSpan(private val drawable: SpanDrawable) : DynamicDrawableSpan() {
    override fun getDrawable(): Drawable = drawable

    override fun draw(canvas: Canvas, text: CharSequence?, start: Int, end: Int, x: Float, top: Int, y: Int, bottom: Int, paint: Paint) {
        val drawableBounds = drawable.bounds
        val fontMetricsInt = paint.fontMetricsInt
        // centre the drawable on the middle of the text line
        val transY = y + (fontMetricsInt.descent + fontMetricsInt.ascent) / 2 - drawableBounds.height() / 2
        // The save and restore pair keeps the translation from affecting later drawing on the
        // canvas.
        canvas.save()
        canvas.translate(x, transY.toFloat())
        drawable.draw(canvas)
        canvas.restore()
    }

    override fun getSize(paint: Paint, text: CharSequence?, start: Int, end: Int, fontMetricsInt: Paint.FontMetricsInt?): Int {
        val drawableBounds = drawable.bounds
        val drawableSize = drawableBounds.height()
        if (fontMetricsInt != null) {
            val fontMetricsIntHeight = fontMetricsInt.descent - fontMetricsInt.ascent
            // grow the line metrics so a tall drawable fits around the text centre
            if (drawableSize > fontMetricsIntHeight) {
                val center = (fontMetricsInt.descent + fontMetricsInt.ascent) / 2
                // Example: ascent -20, descent 6, drawable height 40 give centre -7, so ascent
                // becomes -27 and descent 13.
                val newTop = center - drawableSize / 2
                val newBottom = center + drawableSize / 2
                fontMetricsInt.ascent = newTop
                fontMetricsInt.descent = newBottom
                if (fontMetricsInt.top > newTop) fontMetricsInt.top = newTop
                if (fontMetricsInt.bottom < newBottom) fontMetricsInt.bottom = newBottom
            }
        }
        // The advance width comes only from the drawable's bounds, so those bounds must be set
        // before layout.
        return drawableBounds.width()
    }

}
