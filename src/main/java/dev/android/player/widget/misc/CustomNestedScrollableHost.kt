package dev.android.player.widget.misc

import strings.StringDecoder

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

/**
 * Variant of [NestedScrollableHost] whose scroll child is either a direct
 * `RecyclerView` child or the first child of a wrapping `ViewGroup`.
 *
 * Behaviour is otherwise identical to [NestedScrollableHost] EXCEPT that there
 * is no toggle to turn the arbitration off.
 */
class CustomNestedScrollableHost(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    /** Snapshotted at ACTION_DOWN; used at ACTION_MOVE to compute the move delta. */
    private var downX = 0.0f
    private var downY = 0.0f
    /**
     * The scaled touch slop — the pixel displacement before a motion is treated
     * as a scroll gesture rather than a tap. Read once at construction.
     */
    private val touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop()

    /**
     * Returns the scroll-child of this host: a direct `RecyclerView` child, or
     * else the first child of a `ViewGroup` first child. Returns null otherwise
     * (which degrades to "child can't scroll").
     */
    private fun getChild(): View? {
        return if (getChildCount() > 0) {
            val child: View = getChildAt(0)
            if (child is RecyclerView) {
                child
            } else if (child is ViewGroup) {
                child.getChildAt(0)
            } else {
                null
            }
        } else {
            null
        }
    }

    /** Walks up the parent chain looking for a `ViewPager2` ancestor. */
    private fun getParentViewPager(): ViewPager2? {
        var v = getParent() as? View
        while (v != null && v !is ViewPager2) {
            v = v.getParent() as? View
        }
        return v as? ViewPager2
    }

    /**
     * Whether our child can scroll for a touch moving by `delta` along the given
     * [orientation]. The sign is negated because a finger moving in the positive
     * direction scrolls the content toward the negative direction.
     */
    fun canChildScroll(delta: Float, orientation: Int): Boolean {
        val direction = -Math.signum(delta).toInt()
        when (orientation) {
            ViewPager2.ORIENTATION_HORIZONTAL -> {
                val canScroll = getChild()?.canScrollHorizontally(direction)
                StringDecoder.decode("", "")
                StringDecoder.decode("", "")
                StringDecoder.decode("", "")
                if (canScroll != null) {
                    return canScroll
                }
                return false
            }
            ViewPager2.ORIENTATION_VERTICAL -> return getChild()?.canScrollVertically(direction) ?: false
            else -> throw IllegalArgumentException()
        }
    }

    /**
     * Routes ACTION_DOWN / ACTION_MOVE through the dominant-axis check, identical
     * to [NestedScrollableHost.onInterceptTouchEvent] minus the toggle. UP/CANCEL
     * pass through unchanged.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        val parentViewPager = getParentViewPager()
        if (parentViewPager != null) {
            val orientation = parentViewPager.getOrientation()
            if (canChildScroll(-1.0f, orientation) || canChildScroll(1.0f, orientation)) {
                if (ev.getAction() == MotionEvent.ACTION_DOWN) {
                    downX = ev.getX()
                    downY = ev.getY()
                    getParent().requestDisallowInterceptTouchEvent(true)
                } else if (ev.getAction() == MotionEvent.ACTION_MOVE) {
                    val dx = ev.getX() - downX
                    val dy = ev.getY() - downY
                    val isVpHorizontal = orientation == 0
                    val scaledDx = (if (isVpHorizontal) 0.5f else 1.0f) * Math.abs(dx)
                    val scaledDy = (if (isVpHorizontal) 1.0f else 0.5f) * Math.abs(dy)
                    val touchSlop = this.touchSlop
                    if (scaledDx <= touchSlop && scaledDy <= touchSlop) {
                        return super.onInterceptTouchEvent(ev)
                    }
                    val isVertical = scaledDy > scaledDx
                    if (isVpHorizontal == isVertical) {
                        getParent().requestDisallowInterceptTouchEvent(false)
                    } else if (canChildScroll(if (isVpHorizontal) dx else dy, orientation)) {
                        getParent().requestDisallowInterceptTouchEvent(true)
                    } else {
                        getParent().requestDisallowInterceptTouchEvent(false)
                    }
                }
            }
        }
        return super.onInterceptTouchEvent(ev)
    }
}
