/*
 * Draws a pill-shaped bar in three rounded layers: the full track, then the secondary fill, then
 * the primary fill, each with a radius of half the height and growing from the start edge, which
 * is the right edge in RTL. progress and secondaryProgress are fractions of the width; setting
 * them does not redraw, while every colour setter calls invalidate.
 */
package musicplayer.musicapp.playmusic.mp3player.ui.backup.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

/**
 * A horizontal rounded bar with a primary and a secondary progress drawn over a track.
 */
class StorageUsageBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet
) : View(context, attrs, 0) {

    /**
     * Each paint keeps Paint's default colour until its setter is called.
     */
    private val trackPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val secondaryPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val primaryPaint = Paint(Paint.ANTI_ALIAS_FLAG)


    private val bounds = RectF()

    var progress: Float = 0f

    var secondaryProgress: Float = 0f

    override fun onDraw(canvas: Canvas) {
        val width = width.toFloat()
        val height = height.toFloat()

        // Nothing is drawn before the view has a size.
        if (width <= 0f || height <= 0f) return

        val radius = height / 2f
        val isRtl = layoutDirection == View.LAYOUT_DIRECTION_RTL

        // draw track
        bounds.set(0f, 0f, width, height)
        canvas.drawRoundRect(bounds, radius, radius, trackPaint)

        // primary progress
        val clampedProgress = if (progress > 0f) {
            (progress * width).coerceIn(height, width)
        } else 0f

        // secondary progress
        if (secondaryProgress > progress) {
            // clampedProgress widens any positive progress to at least the height, so its rounded
            // ends make a full circle, and caps it at the width. The secondary fill is drawn only
            // past the primary fill, ending at least one height beyond it: with a width of 200 and
            // a height of 10, a progress of 0.5 gives 100, and a secondary of 0.52 gives 104,
            // raised to 110.
            var end = secondaryProgress * width
            val minEnd = clampedProgress + height
            if (end < minEnd) end = minEnd
            if (end > width) end = width

            // In RTL the fill is anchored to the right edge and grows leftward.
            if (isRtl) {
                bounds.set(width - end, 0f, width, height)
            } else {
                bounds.set(0f, 0f, end, height)
            }
            canvas.drawRoundRect(bounds, radius, radius, secondaryPaint)
        }

        // primary progress draw
        if (clampedProgress > 0f) {
            // The primary fill is drawn last, so it covers the start of the secondary fill.
            if (isRtl) {
                bounds.set(width - clampedProgress, 0f, width, height)
            } else {
                bounds.set(0f, 0f, clampedProgress, height)
            }
            canvas.drawRoundRect(bounds, radius, radius, primaryPaint)
        }
    }

    fun setPrimaryColor(color: Int) {
        primaryPaint.color = color
        invalidate()
    }

    /**
     * Set secondary progress color.
     */
    fun setSecondaryColor(color: Int) {
        secondaryPaint.color = color
        invalidate()
    }

    /**
     * Set track color.
     */
    fun setTrackColor(color: Int) {
        trackPaint.color = color
        invalidate()
    }
}
