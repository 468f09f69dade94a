/*
 * Draws an anti-aliased rounded outline within its bounds, its stroke shaded by a vertical
 * gradient; alpha and colour filter are set on the paint and trigger a redraw.
 */
package app.backup.ui

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.RectF
import android.graphics.Shader
import android.graphics.drawable.Drawable

/** A rounded-rectangle outline whose colour runs from [colorBorderStart] at the top to [colorBorderEnd] at the bottom. */
class RoundedBorderDrawable(
    private val radius: Float,
    private val borderWidth: Float,
    private val colorBorderStart: Int,
    private val colorBorderEnd: Int,
) : Drawable() {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = borderWidth
    }
    private val rect = RectF()

    override fun draw(canvas: Canvas) {
        // The stroke is centred on the path, so a half-width inset keeps it inside the bounds:
        // width 4 on bounds 0..100 puts the path at 2..98.
        val half = borderWidth / 2f
        rect.set(bounds.left + half, bounds.top + half, bounds.right - half, bounds.bottom - half)
        // Equal x of 0 makes the gradient vertical; building it on each draw makes it track the
        // current rect.
        paint.shader = LinearGradient(0f, rect.top, 0f, rect.bottom, colorBorderStart, colorBorderEnd, Shader.TileMode.CLAMP)
        canvas.drawRoundRect(rect, radius, radius, paint)
    }

    override fun setAlpha(alpha: Int) {
        paint.alpha = alpha
        invalidateSelf()
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        paint.colorFilter = colorFilter
        invalidateSelf()
    }

    @Deprecated("Deprecated in Java")
    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT
}
