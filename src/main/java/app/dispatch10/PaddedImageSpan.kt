/*
 * Draws an inline image in text with extra space before it, moving the drawable by the padding and
 * a vertical offset taken from the font metrics and its own height.
 */
package app.dispatch10

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.text.style.ImageSpan

class PaddedImageSpan(drawable: Drawable, paddingPx: Int) : ImageSpan(drawable, ALIGN_BASELINE) {
    val padding = paddingPx

    // Shifts the image right by the padding and down from the font ascent by 30% of its height
    override fun draw(
        canvas: Canvas, text: CharSequence?,
        start: Int, end: Int,
        x: Float, top: Int, y: Int, bottom: Int, paint: Paint
    ) {
        val image = drawable
        // Saving and restoring by count keeps the translation from affecting later text drawing,
        // even when image.draw throws.
        val save = canvas.save()
        try {
            canvas.translate(
                x + padding,
                y + paint.getFontMetricsInt().ascent + image.bounds.height() * 0.3f
            )
            image.draw(canvas)
        } finally {
            canvas.restoreToCount(save)
        }
    }

    override fun getSize(
        paint: Paint, text: CharSequence?,
        start: Int, end: Int,
        fm: Paint.FontMetricsInt?
    ): Int {
        // The width given to layout is the drawable's right bound plus padding; for example, a
        // right bound of 48 and padding 8 give 56.
        return drawable.bounds.right + padding
    }
}
