package dev.android.player.widget.misc

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import kotlin.math.atan2
import kotlin.math.hypot
import kotlin.math.min

/**
 * Seek bar drawn as an arc of [SWEEP] degrees opening downwards; drag or tap on the arc to
 * change [progress] in 0..[max].
 */
class ArcSeekBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : View(context, attrs) {

    abstract class OnArcChangeListener {
        /** [progress] is the progress, in 0..max. */
        abstract fun onArcChanged(progress: Float, fromUser: Boolean)
    }

    var max: Int = 100
        set(value) {
            field = value.coerceAtLeast(1)
            if (progress > field) progress = field
            invalidate()
        }

    var progress: Int = 0
        set(value) {
            field = value.coerceIn(0, max)
            invalidate()
        }

    private var listener: OnArcChangeListener? = null
    private val arcWidth = 6f * resources.displayMetrics.density
    private val trackPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeCap = Paint.Cap.ROUND
        strokeWidth = arcWidth
        color = 0x33FFFFFF
    }
    private val progressPaint = Paint(trackPaint).apply { color = Color.WHITE }
    private val thumbPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.WHITE }
    private val arcRect = RectF()
    private val gestureDetector = GestureDetector(context, SeekBarTapListener(this))
    private var dragging = false

    fun setOnChangeListener(listener: OnArcChangeListener?) {
        this.listener = listener
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        val radius = min(w, h) / 2f - arcWidth * 1.5f
        arcRect.set(w / 2f - radius, h / 2f - radius, w / 2f + radius, h / 2f + radius)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val sweep = SWEEP * progress / max
        canvas.drawArc(arcRect, START_ANGLE, SWEEP, false, trackPaint)
        canvas.drawArc(arcRect, START_ANGLE, sweep, false, progressPaint)
        val angle = Math.toRadians((START_ANGLE + sweep).toDouble())
        val r = arcRect.width() / 2
        canvas.drawCircle(
            arcRect.centerX() + (r * Math.cos(angle)).toFloat(),
            arcRect.centerY() + (r * Math.sin(angle)).toFloat(),
            arcWidth * 1.5f, thumbPaint,
        )
    }

    /** True when ([x], [y]) lies on the arc band, allowing a finger's width around it. */
    fun isTouchOnArc(x: Float, y: Float): Boolean {
        val distance = hypot(x - arcRect.centerX(), y - arcRect.centerY())
        if (Math.abs(distance - arcRect.width() / 2) > arcWidth * 4) return false
        return angleOf(x, y) <= SWEEP
    }

    /** Moves the progress to the point of the arc nearest to ([x], [y]). */
    fun updateFromTouch(x: Float, y: Float, fromUser: Boolean) {
        val angle = angleOf(x, y)
        val fraction = if (angle > SWEEP) {
            if (angle - SWEEP < (360f - SWEEP) / 2) 1f else 0f
        } else {
            angle / SWEEP
        }
        progress = Math.round(fraction * max)
        listener?.onArcChanged(progress.toFloat(), fromUser)
    }

    /** Clockwise angle from the arc's start to ([x], [y]), in 0..360. */
    private fun angleOf(x: Float, y: Float): Float {
        val degrees = Math.toDegrees(
            atan2((y - arcRect.centerY()).toDouble(), (x - arcRect.centerX()).toDouble())
        ).toFloat()
        return ((degrees - START_ANGLE) % 360f + 360f) % 360f
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (!isEnabled) return false
        if (gestureDetector.onTouchEvent(event)) return true
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                dragging = isTouchOnArc(event.x, event.y)
                if (dragging) parent?.requestDisallowInterceptTouchEvent(true)
                return dragging
            }
            MotionEvent.ACTION_MOVE -> if (dragging) {
                updateFromTouch(event.x, event.y, true)
                return true
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                val wasDragging = dragging
                dragging = false
                return wasDragging
            }
        }
        return super.onTouchEvent(event)
    }

    companion object {
        private const val START_ANGLE = 135f
        private const val SWEEP = 270f
    }
}
