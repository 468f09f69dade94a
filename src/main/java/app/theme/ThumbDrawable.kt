/*
 * Draws a seek bar thumb as a filled, anti-aliased red circle centred in the drawable's bounds. It
 * reads the radius from the owning VerticalSeekBar on every draw, so the size follows the bar
 * rather than the bounds.
 */
package app.theme

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.drawable.Drawable
import dev.android.player.widget.misc.VerticalSeekBar

class ThumbDrawable(val seekBar: VerticalSeekBar) : Drawable() {
    val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    init {
        paint.color = Color.RED
    }

    override fun draw(canvas: Canvas) {
        val radius: Float = seekBar.thumbRadius
        canvas.drawCircle(
            bounds.centerX().toFloat(),
            bounds.centerY().toFloat(),
            radius.toFloat(),
            paint
        )
    }

    override fun setAlpha(i: Int) {
        paint.alpha = i
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        paint.setColorFilter(colorFilter)
    }

    override fun getOpacity(): Int {
        // Translucent because the corners of the bounds outside the circle stay transparent.
        return PixelFormat.TRANSLUCENT
    }
}
