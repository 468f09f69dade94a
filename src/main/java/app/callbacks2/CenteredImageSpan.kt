/*
 * Draws an ImageSpan's bitmap vertically centred in its line instead of on the baseline, by moving
 * the canvas before the drawable is drawn.
 */
package app.callbacks2

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.text.style.ImageSpan

/**
 * 垂直居中渲染的 ImageSpan
 */
class CenteredImageSpan(context: Context, bitmap: android.graphics.Bitmap) : ImageSpan(context, bitmap) {
    override fun draw(
        canvas: Canvas, text: CharSequence?,
        start: Int, end: Int, x: Float,
        top: Int, y: Int, bottom: Int, paint: Paint
    ) {
        val d = drawable
        canvas.save()
        // This is half the leftover height. For example, top 0, bottom 40 and drawable bounds
        // ending at 20 give an offset of 10.
        val transY = top + (bottom - top - d.bounds.bottom) / 2
        canvas.translate(x, transY.toFloat())
        d.draw(canvas)
        canvas.restore()
    }
}
