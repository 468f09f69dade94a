/*
 * Draws a short label centred on a filled rounded rectangle, sized and styled by a
 * SpanStyleBuilder that the caller fills in before construction. The paints and the bounds take
 * their values from the builder once, in the constructor. Later changes to the builder therefore
 * reach only the label, the corner radius and the intrinsic size, because draw and the size
 * getters read those each time. setAlpha and setColorFilter always change both paints together and
 * then redraw.
 */
package ui.span

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.RectF
import android.graphics.Typeface
import android.graphics.drawable.Drawable

/**
 * A label drawn on a rounded background of a fixed size, for use inside text (see [DrawableSpan]).
 * Its bounds are set to [SpanStyleBuilder.width] x [SpanStyleBuilder.height] when it is made.
 */
class SpanDrawable(private val builder: SpanStyleBuilder) : Drawable() {

    /**
     * Mutable settings read by SpanDrawable; the text color, background color, text size, boldness
     * and typeface are copied into paints when the drawable is made, so set them before that.
     */
    class SpanStyleBuilder(val context: Context) {
        var label: String = ""
        var textColor: Int = Color.WHITE
        /** The label's text size in pixels. */
        var iconSize: Float = 0f
        /** The corner radius of the background in pixels. */
        var iconPadding: Float = 0f
        var backgroundColor: Int = Color.TRANSPARENT
        /**
         * With the defaults of 0 for height and width the bounds are empty, and the rounded
         * rectangle covers no area.
         */
        var height: Int = 0
        var width: Int = 0
        /**
         * Left null, the text paint keeps its default typeface.
         */
        var typeface: Typeface? = null
        var bold: Boolean = false
    }

    private val backgroundPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = builder.backgroundColor
        this.style = Paint.Style.FILL
    }

    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = builder.textColor
        textSize = builder.iconSize
        textAlign = Paint.Align.CENTER
        isFakeBoldText = builder.bold
        builder.typeface?.let { typeface = it }
    }

    private val rect = RectF()

    /**
     * The bounds are set here, so the drawable already has its builder size without any later
     * setBounds call.
     */
    init {
        setBounds(0, 0, builder.width, builder.height)
    }

    override fun draw(canvas: Canvas) {
        rect.set(bounds)
        // iconPadding serves as both the x and y corner radius.
        canvas.drawRoundRect(rect, builder.iconPadding, builder.iconPadding, backgroundPaint)
        val metrics = textPaint.fontMetrics
        // Centres the text vertically: ascent is negative and descent positive, so with centerY
        // 20, ascent -28 and descent 8 the baseline is 20 - (-20)/2 = 30.
        val baseline = rect.centerY() - (metrics.ascent + metrics.descent) / 2
        canvas.drawText(builder.label, rect.centerX(), baseline, textPaint)
    }

    override fun getIntrinsicWidth(): Int = builder.width

    override fun getIntrinsicHeight(): Int = builder.height

    override fun setAlpha(alpha: Int) {
        backgroundPaint.alpha = alpha
        textPaint.alpha = alpha
        invalidateSelf()
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        backgroundPaint.colorFilter = colorFilter
        textPaint.colorFilter = colorFilter
        invalidateSelf()
    }

    /**
     * Reported as translucent because the rounded corners leave parts of the bounds undrawn.
     */
    @Deprecated("Deprecated in Java")
    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT
}
