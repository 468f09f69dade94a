/*
 * Draws a rounded-rectangle outline whose stroke is a linear gradient from startColor to endColor
 * along one diagonal. The corner radius and the stroke width start in dp and are converted with
 * the screen density. The shader is rebuilt on every draw from the current size, so resizing needs
 * no extra call. Changing the radius, the width or the direction triggers a redraw, but changing
 * the colors does not.
 */
package musicplayer.musicapp.playmusic.mp3player.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader
import android.util.AttributeSet
import android.view.View

/** Draws a rounded-rectangle outline filled with a linear gradient. */
class GradientStrokeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : View(context, attrs) {

    enum class GradientDirection {
        TOP_LEFT_TO_BOTTOM_RIGHT,
        TOP_RIGHT_TO_BOTTOM_LEFT,
    }

    /**
     * The default is 12dp; at density 3 that is 36px.
     */
    var cornerRadius: Float = 12f * resources.displayMetrics.density
        set(value) {
            field = value
            invalidateOutline()
            invalidate()
        }

    /**
     * Declared before paint, so the paint's initializer reads this value. The setter is not run at
     * construction, and it copies later changes into the paint.
     */
    var strokeWidth: Float = 2f * resources.displayMetrics.density
        set(value) {
            field = value
            paint.strokeWidth = value
            invalidate()
        }

    /**
     * Setting a color does not redraw; the new color shows on the next draw.
     */
    var startColor: Int = Color.WHITE
    var endColor: Int = Color.TRANSPARENT

    private var direction = GradientDirection.TOP_LEFT_TO_BOTTOM_RIGHT
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = this@GradientStrokeView.strokeWidth
    }
    private val rect = RectF()

    fun setGradientDirection(direction: GradientDirection) {
        this.direction = direction
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // The stroke is centred on the path, so the rectangle is inset by half the width to keep
        // the stroke from being clipped. For example, a 4px stroke on a 100x50 view gives the
        // rectangle (2, 2, 98, 48).
        val half = strokeWidth / 2
        rect.set(half, half, width - half, height - half)
        val w = width.toFloat()
        val h = height.toFloat()
        // CLAMP keeps the end colors beyond the gradient line. The first direction runs from (0,0)
        // to (w,h), and the second from (w,0) to (0,h).
        paint.shader = when (direction) {
            GradientDirection.TOP_LEFT_TO_BOTTOM_RIGHT ->
                LinearGradient(0f, 0f, w, h, startColor, endColor, Shader.TileMode.CLAMP)
            GradientDirection.TOP_RIGHT_TO_BOTTOM_LEFT ->
                LinearGradient(w, 0f, 0f, h, startColor, endColor, Shader.TileMode.CLAMP)
        }
        canvas.drawRoundRect(rect, cornerRadius, cornerRadius, paint)
    }
}
