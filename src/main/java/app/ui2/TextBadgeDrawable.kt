/*
 * Draws a text label inside a rounded pill, with an optional larger rounded background, centered
 * in the drawable's bounds. updateBounds sizes both rectangles from character counts, and the
 * intrinsic sizes are read back from those rectangles. setText re-measures, then moves or resizes
 * the bounds only when the width changes enough. draw centers copies of the rectangles each frame.
 */
package app.ui2

import android.content.Context
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import app.AppContextHolder
import app.media.MediaUtils
import app.typeface.TypefaceCache
import com.google.android.play.core.appupdate.d_2
import musicplayer.musicapp.playmusic.mp3player.R
import kotlin.math.abs

class TextBadgeDrawable(
    context: Context,
    borderColor: Int,
    backgroundColor: Int,
    textColor: Int
) : Drawable() {
    private val backgroundPaint: Paint
    private val borderPaint: Paint
    private val textPaint: Paint
    /**
     * paddingX widens each side of the pill, and minHeight fixes the pill height through the
     * vertical inset in updateBounds. cornerRadius is the margin the background adds on every
     * side, not a drawing radius.
     */
    private val paddingX = d_2.q(8f)
    private val minHeight = d_2.q(22f)
    var cornerRadius = d_2.q(4f)
    /**
     * Starts false, so only the pill is drawn until a caller sets it.
     */
    var showBackground = false
    private var text: String = strings.StringDecoder.i("", "")

    // Bounds of the text pill and of the background around it
    private val textBounds = RectF()
    private val backgroundBounds = RectF()

    /**
     * Holds the intrinsic width from the previous setText. It is -1 until the first call, so the
     * first call computes no offset.
     */
    private var lastWidth = -1

    init {
        val invisibleRect = Rect()
        val backgroundPaintStyle = Paint.Style.FILL
        backgroundPaint = Paint(Paint.ANTI_ALIAS_FLAG)
        backgroundPaint.setColor(backgroundColor)
        backgroundPaint.setStyle(backgroundPaintStyle)
        borderPaint = Paint(Paint.ANTI_ALIAS_FLAG)
        borderPaint.setColor(borderColor)
        textPaint = Paint()
        textPaint.setColor(textColor)
        textPaint.setAntiAlias(true)
        textPaint.setTextAlign(Paint.Align.CENTER)
        textPaint.setStyle(Paint.Style.FILL)

        // Initialize the typeface with fallback typeface
        var typeface: Typeface = Typeface.DEFAULT_BOLD // Ensure we have a fallback typeface

        try {
            // Attempt to get the typeface from the cache
            val cachedTypeface = TypefaceCache.TypefaceLookup.getCachedTypeface(
                AppContextHolder.application,
                strings.StringDecoder.i("", "")
            )

            // If the cachedTypeface is not null, use it; otherwise, keep the fallback typeface
            typeface = cachedTypeface ?: typeface
        } catch (e: Exception) {
            // In case of any exception, use the fallback typeface
            typeface = Typeface.DEFAULT_BOLD
        }

        textPaint.setTypeface(typeface) // Safe to use since it's non-null
        textPaint.setTextSize(MediaUtils.getDimen(context, R.dimen.badge_text_size))
        // Sizes both rectangles at construction, so draw and the intrinsic sizes have measured
        // bounds before any setText.
        updateBounds(strings.StringDecoder.i("", ""))
    }

    // Sizes the pill from fixed per-character widths, so equal-length texts get equal bounds
    fun updateBounds(text: String) {
        val digitSample = strings.StringDecoder.i("", "")
        val textPaint = textPaint

        val digitWidth = textPaint.measureText(digitSample)
        val colonWidth = textPaint.measureText(strings.StringDecoder.i("", ""))
        val extraWidth = textPaint.measureText(strings.StringDecoder.i("", ""))

        // Only digits and ':' are counted, and other characters add nothing beyond extraWidth. For
        // example, "12:34" gives width = colonWidth + 4 * digitWidth + extraWidth, whatever the
        // digits are.
        var numChars = 0
        var numColons = 0
        val textLength = text.length
        for (i in 0 until textLength) {
            val ch = text[i]
            if (ch.isDigit()) {
                numChars++
            } else if (ch == ':') {
                numColons++
            }
        }

        val metrics = textPaint.getFontMetrics()
        val height = metrics.descent - metrics.ascent
        val width = numColons * colonWidth + numChars * digitWidth + extraWidth
        textBounds.set(0f, 0f, width, height)
        // Negative insets grow the rect by paddingX on each side. The vertical inset is half of
        // (minHeight - height), so the pill always ends exactly minHeight tall, whether the font
        // is shorter or taller.
        textBounds.inset(-paddingX, -((minHeight - height) / 2))

        backgroundBounds.set(textBounds)
        // The background is the pill grown by cornerRadius on every side.
        backgroundBounds.inset(-cornerRadius, -cornerRadius)
    }

    fun setText(text: String) {
        this.text = text
        updateBounds(this.text)

        // See updateBounds(): Gives the amount of px the drawable bounds has to be offset
        val offset = (((if (lastWidth == -1) 0 else intrinsicWidth - lastWidth)) / 2).toInt()
        lastWidth = intrinsicWidth

        // Only update the drawable bounds when the offset is at least 10px
        if (abs(offset.toDouble()) >= 10) {
            // An offset of 0 or less keeps the left edge and sets the width to intrinsicWidth. A
            // positive offset shifts both edges left by that amount and keeps the width.
            if (offset <= 0) {
                this.setBounds(
                    bounds.left, bounds.top, bounds.left + intrinsicWidth,
                    bounds.bottom
                )
            } else {
                // Shift the bounds left by the offset
                this.setBounds(
                    bounds.left - offset,
                    bounds.top,
                    bounds.right - offset,
                    bounds.bottom
                )
            }
        }
        // Redraws even when the bounds stay, because the text changed.
        invalidateSelf()
    }

    override fun draw(canvas: Canvas) {
        val bounds = getBounds()
        val centerX = bounds.centerX()
        val centerY = bounds.centerY()
        // The rectangles are copied so the stored ones keep their origin-based positions for the
        // next measure.
        val background = RectF(backgroundBounds)
        val text = RectF(textBounds)
        background.offset(centerX - background.centerX(), centerY - background.centerY())
        text.offset(centerX - text.centerX(), centerY - text.centerY())
        if (showBackground) {
            // A radius of half the height gives fully rounded ends.
            val radiusX = background.height() / 2
            val radiusY = background.height() / 2
            canvas.drawRoundRect(background, radiusX, radiusY, backgroundPaint)
        }
        val radiusX = text.height() / 2
        val radiusY = text.height() / 2
        canvas.drawRoundRect(text, radiusX, radiusY, borderPaint)
        // A baseline at centerY minus the mean of ascent and descent centers the glyphs
        // vertically, and the CENTER alignment centers them horizontally.
        canvas.drawText(
            this.text,
            centerX.toFloat(),
            centerY - (textPaint.ascent() + textPaint.descent()) / 2,
            textPaint
        )
    }

    /**
     * Alpha and the color filter reach only the pill paint, so the text and background paints keep
     * their own.
     */
    override fun setAlpha(alpha: Int) {
        borderPaint.setAlpha(alpha)
    }

    override fun setColorFilter(cf: ColorFilter?) {
        borderPaint.setColorFilter(cf)
    }

    override fun getOpacity(): Int {
        return PixelFormat.TRANSLUCENT
    }

    override fun getIntrinsicWidth(): Int {
        // Falls back to 100 for width and 50 for height when the rectangles are empty. The width
        // comes from the pill and the height from the background.
        return if (textBounds.isEmpty()) 100 else textBounds.width()
            .toInt()
    }

    override fun getIntrinsicHeight(): Int {
        return if (backgroundBounds.isEmpty()) 50 else backgroundBounds.height()
            .toInt()
    }
}
