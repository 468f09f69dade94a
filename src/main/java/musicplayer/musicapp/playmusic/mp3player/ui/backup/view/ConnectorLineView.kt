/*
 * Draws a dashed vertical line down the horizontal centre of the view, 1dp wide. flipped is read
 * from the first ConnectorLineView attribute and only changes which end the stroke starts from.
 * Changing it later does not trigger a redraw.
 */
package musicplayer.musicapp.playmusic.mp3player.ui.backup.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import musicplayer.musicapp.playmusic.mp3player.R

class ConnectorLineView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : View(context, attrs) {

    var flipped: Boolean = false
    private val linePaint: Paint

    init {
        val density = context.resources.displayMetrics.density

        linePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.STROKE
            strokeWidth = 1f * density // 1dp stroke
            color = 0x26FFFFFF
            // 3dp dashes with 1dp gaps, scaled by density so the pattern has the same physical
            // size on any screen.
            pathEffect = DashPathEffect(floatArrayOf(3f * density, 1f * density), 0f)
        }

        attrs?.let {
            val typedArray = context.obtainStyledAttributes(it, R.styleable.ConnectorLineView)
            // Index 0 is the first attribute declared in the styleable, so the order of
            // declaration matters; the default is false.
            flipped = typedArray.getBoolean(0, false)
            typedArray.recycle()
        }
    }

    override fun onDraw(canvas: Canvas) {
        val width = width
        val height = height
        val centerX = width / 2f

        // Drawing from the bottom starts the dash pattern at the bottom edge, so the dashes line
        // up with that end.
        if (flipped) {
            canvas.drawLine(centerX, height.toFloat(), centerX, 0f, linePaint)
        } else {
            canvas.drawLine(centerX, 0f, centerX, height.toFloat(), linePaint)
        }
    }
}
