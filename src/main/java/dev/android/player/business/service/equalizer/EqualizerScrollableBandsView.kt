/*
 * Horizontal row of band views, sized to show five items across its width and scrolled by the
 * user's drags and flings. onMeasure forces every visible child to a fifth of the inner width and
 * records maxScroll. scrollTo clamps every scroll into the range between zero and maxScroll,
 * including scrolls from onScroll and from the OverScroller fling that computeScroll drives frame
 * by frame. In right-to-left layouts maxScroll is zero or negative, and the clamps, fling bounds
 * and fading edges are mirrored.
 */
package dev.android.player.business.service.equalizer

import android.content.Context
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.widget.LinearLayout
import android.widget.OverScroller
import kotlin.math.max
import kotlin.math.min

class EqualizerScrollableBandsView(context: Context, attrs: AttributeSet?) :
    LinearLayout(context, attrs) {
    private val gestureDetector: GestureDetector

    private val scroller: OverScroller
    private var maxScroll = 0

    init {
        orientation = HORIZONTAL
        scroller = OverScroller(context)
        gestureDetector = GestureDetector(context, ScrollGestureListener())

        isHorizontalFadingEdgeEnabled = true

        // Make sure we always use the fading edge
        setWillNotDraw(false)
    }

    override fun computeScroll() {
        // While a fling runs, each frame moves to the scroller's position and invalidates to
        // request the next frame; once the scroller finishes, no more frames are requested.
        if (scroller.computeScrollOffset()) {
            scrollTo(scroller.currX, scroller.currY)
            invalidate()
        }
    }

    override fun getHorizontalFadingEdgeLength(): Int {
        val l = getChildAt(0)
        // Once children are measured, the fade spans one band width; otherwise it falls back to 32
        // dp rounded to pixels, e.g. 64 px at density 2.0.
        return if (l != null) l.measuredWidth else (32 * resources.displayMetrics.density + 0.5f).toInt()
    }

    override fun getLeftFadingEdgeStrength(): Float {
        var left = scrollX
        if (layoutDirection == LAYOUT_DIRECTION_RTL) {
            left = -left
        }

        return if (left > 0) {
            1.0f
        } else {
            0.0f
        }
    }

    override fun getRightFadingEdgeStrength(): Float {
        val hasMore = if (layoutDirection == LAYOUT_DIRECTION_RTL) {
            scrollX > maxScroll
        } else {
            scrollX < maxScroll
        }

        return if (hasMore) {
            1.0f
        } else {
            0.0f
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val size = MeasureSpec.getSize(widthMeasureSpec) - paddingStart - paddingEnd

        // Example: a 1000 px width with no padding gives 200 px items, so five fit; eight children
        // then give maxScroll 600 left-to-right or -600 right-to-left.
        val itemSize = size / 5

        val childCount = childCount

        for (i in 0 until childCount) {
            val v = getChildAt(i)

            if (v.visibility != GONE) {
                val params = v.layoutParams
                params.width = itemSize

                v.setLayoutParams(params)
            }
        }

        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        // Figure out the max scroll
        maxScroll = if (layoutDirection == LAYOUT_DIRECTION_RTL) {
            min(0, size - itemSize * childCount)
        } else {
            max(0, itemSize * childCount - size)
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        gestureDetector.onTouchEvent(event)
        // Every touch is consumed, so the gesture detector sees the whole stream.
        return true
    }

    override fun scrollTo(x: Int, y: Int) {
        var x = x
        if (layoutDirection == LAYOUT_DIRECTION_RTL) {
            if (x > 0) {
                x = 0
            }

            if (x < maxScroll) {
                x = maxScroll
            }
        } else {
            if (x < 0) {
                x = 0
            }

            if (x > maxScroll) {
                x = maxScroll
            }
        }

        super.scrollTo(x, y)
    }

    private inner class ScrollGestureListener : GestureDetector.SimpleOnGestureListener() {
        override fun onFling(
            e1: MotionEvent?, e2: MotionEvent, velocityX: Float,
            velocityY: Float
        ): Boolean {
            // Support RTL layouts by reversing them. That way we don't have to check for them
            // anywhere else in this function
            val (first: Int, second: Int) = if (layoutDirection == LAYOUT_DIRECTION_RTL) {
                Pair<Int, Int>(maxScroll, 0)
            } else {
                Pair<Int, Int>(0, maxScroll)
            }

            // Velocity is negated because a leftward swipe reports negative velocity but must
            // increase scrollX.
            scroller.fling(
                scrollX, 0,
                -velocityX.toInt(), 0, first, second, 0, 0
            )

            invalidate()

            return true
        }

        override fun onScroll(
            e1: MotionEvent?, e2: MotionEvent, distanceX: Float,
            distanceY: Float
        ): Boolean {
            scrollBy(distanceX.toInt(), 0)
            return true
        }
    }
}
