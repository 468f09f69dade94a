/*
 * Draws a pill-shaped thumb with a fill, a one-density-pixel border and centred text. Its size
 * follows the text, so updateContent changes the intrinsic width as well as what is drawn. Setting
 * pressed or radius does not redraw the thumb by itself; only updateContent calls invalidateSelf.
 */
package thumb

import android.content.Context
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.RectF
import android.graphics.drawable.Drawable

/**
 * The thumb of PlayerSeekbar: a rounded bubble that shows the position text ("0:12/3:45"),
 * a little larger while pressed.
 */
class SeekbarThumbDrawable(
    context: Context,
    textColor: Int,
    bubbleColor: Int,
    borderColor: Int
) : Drawable() {

    private val density = context.resources.displayMetrics.density
    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = textColor
        // The text is 11sp: scaledDensity includes the user's font scale.
        textSize = 11f * context.resources.displayMetrics.scaledDensity
        textAlign = Paint.Align.CENTER
    }
    private val fillPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = bubbleColor }
    private val borderPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = borderColor
        style = Paint.Style.STROKE
        strokeWidth = density
    }
    private val paddingH = 8f * density
    private val paddingV = 4f * density
    private val rect = RectF()

    var pressed = false
    var radius = 0f
    var content: String? = null
        private set

    fun updateContent(text: String) {
        content = text
        invalidateSelf()
    }

    /**
     * The width is the text width plus 8dp on each side; with no content it is just the 16dp of
     * padding, e.g. 32 px at density 2.
     */
    override fun getIntrinsicWidth(): Int =
        (textPaint.measureText(content ?: "") + paddingH * 2).toInt()

    /**
     * The height uses the line height (fontSpacing) plus 4dp at top and bottom, so it does not
     * depend on the text.
     */
    override fun getIntrinsicHeight(): Int =
        (textPaint.fontSpacing + paddingV * 2).toInt()

    override fun draw(canvas: Canvas) {
        val b = bounds
        // While pressed, the bubble grows by 10% around the centre of the bounds, e.g. 100×30
        // becomes 110×33, which can reach past the bounds.
        val scale = if (pressed) 1.1f else 1f
        val w = intrinsicWidth * scale
        val h = intrinsicHeight * scale
        rect.set(b.exactCenterX() - w / 2, b.exactCenterY() - h / 2, b.exactCenterX() + w / 2, b.exactCenterY() + h / 2)
        // A radius of 0 or less gives fully round ends: half the height.
        val r = if (radius > 0f) radius else h / 2
        canvas.drawRoundRect(rect, r, r, fillPaint)
        canvas.drawRoundRect(rect, r, r, borderPaint)
        val text = content ?: return
        // This baseline centres the span between the text's ascent and descent vertically in the
        // bubble.
        val baseline = rect.centerY() - (textPaint.descent() + textPaint.ascent()) / 2
        canvas.drawText(text, rect.centerX(), baseline, textPaint)
    }

    override fun setAlpha(alpha: Int) {
        textPaint.alpha = alpha
        fillPaint.alpha = alpha
        borderPaint.alpha = alpha
    }

    /**
     * Only the fill takes the colour filter; the text and border keep their colours.
     */
    override fun setColorFilter(colorFilter: ColorFilter?) {
        fillPaint.colorFilter = colorFilter
    }

    @Deprecated("Deprecated in Java")
    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT
}
