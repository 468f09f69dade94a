package dev.android.player.widget.misc

import strings.StringDecoder

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.FrameLayout

import androidx.viewpager2.widget.ViewPager2

/**
 * Layout wrapper that arbitrates touch-scroll between its child and a `ViewPager2`
 * ancestor.
 *
 * Algorithm (in onInterceptTouchEvent), applied while the child can scroll along
 * the pager's axis:
 *  1. On `ACTION_DOWN`, snapshot the touch coords and keep the parents from
 *     intercepting.
 *  2. On `ACTION_MOVE`, weight the deltas and compare them against the touch slop.
 *  3. If the dominant axis is **not** the pager's scroll axis, call
 *     `requestDisallowInterceptTouchEvent(false)` so the parents may intercept again.
 *  4. If the dominant axis IS the pager's scroll axis, ask the child whether it
 *     can still scroll that direction. If yes, keep the parents out; if no, let
 *     them through.
 *
 * [setEnableChildScroll] turns this arbitration off.
 */
class NestedScrollableHost(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    /** The scaled touch slop — the pixel displacement before a touch becomes a scroll. */
    private val touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop()
    /** Snapshot of the ACTION_DOWN X/Y; used in onInterceptTouchEvent to compute the move delta. */
    private var downX = 0.0f
    private var downY = 0.0f

    /** When true, the host skips its touch arbitration. */
    private var childScrollEnabled = false

    /**
     * Returns the immediate child of this host, or null when there is no
     * child at all; [canChildScroll] treats null as "child can't scroll".
     */
    private fun getChild(): View? = if (getChildCount() > 0) getChildAt(0) else null

    /**
     * Walks up the view tree to find the nearest `ViewPager2` ancestor.
     * Returns null if there is no ViewPager2 ancestor.
     */
    private fun getParentViewPager(): ViewPager2? {
        var v = getParent() as? View
        while (v != null && v !is ViewPager2) {
            v = v.getParent() as? View
        }
        return v as? ViewPager2
    }

    /**
     * Determines whether the child can scroll for a touch moving by [delta]
     * along the given orientation. The sign is negated because a finger moving
     * in the positive direction scrolls the content toward the negative direction.
     */
    fun canChildScroll(delta: Float, orientation: Int): Boolean {
        val direction = -Math.signum(delta).toInt()
        return when (orientation) {
            ViewPager2.ORIENTATION_HORIZONTAL -> {
                val canScroll = getChild()?.canScrollHorizontally(direction)
                StringDecoder.decode("", "")
                StringDecoder.decode("", "")
                StringDecoder.decode("", "")
                if (canScroll != null) {
                    return canScroll
                }
                false
            }
            ViewPager2.ORIENTATION_VERTICAL -> getChild()?.canScrollVertically(direction) ?: false
            else -> {
                throw IllegalArgumentException()
            }
        }
    }

    /**
     * The interception point — see class kdoc for the algorithm. Only
     * intervenes on `ACTION_DOWN` (capture start coords) and `ACTION_MOVE`
     * (compute dominant axis + ask child). `ACTION_UP`/`ACTION_CANCEL` fall
     * straight through to super without modification.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        getParentViewPager()?.let { parent ->
            val orientation: Int = parent.getOrientation()
            if (!childScrollEnabled && (canChildScroll(-1.0f, orientation) || canChildScroll(1.0f, orientation))) {
                if (ev.getAction() == MotionEvent.ACTION_DOWN) {
                    downX = ev.getX()
                    downY = ev.getY()
                    getParent().requestDisallowInterceptTouchEvent(true)
                } else if (ev.getAction() == MotionEvent.ACTION_MOVE) {
                    val dx = ev.getX() - downX
                    val dy = ev.getY() - downY
                    val isVpHorizontal = orientation == ViewPager2.ORIENTATION_HORIZONTAL
                    // Weight the displacement along the pager's axis at 0.5x and
                    // the displacement across it at 1.0x.
                    val scaledDx = (if (isVpHorizontal) 0.5f else 1.0f) * Math.abs(dx)
                    val scaledDy = (if (isVpHorizontal) 1.0f else 0.5f) * Math.abs(dy)
                    if (scaledDx > touchSlop || scaledDy > touchSlop) {
                        if (isVpHorizontal == (scaledDy > scaledDx)) {
                            // Gesture runs across the pager's axis: let the
                            // parents intercept again.
                            getParent().requestDisallowInterceptTouchEvent(false)
                        } else {
                            // Same axis as the pager — ask the child whether it
                            // can still scroll in this direction. If yes, keep
                            // the parents out; if no, let them intercept.
                            if (canChildScroll(if (isVpHorizontal) dx else dy, orientation)) {
                                getParent().requestDisallowInterceptTouchEvent(true)
                            } else {
                                getParent().requestDisallowInterceptTouchEvent(false)
                            }
                        }
                    }
                }
            }
        }
        return super.onInterceptTouchEvent(ev)
    }

    fun setEnableChildScroll(enable: Boolean) {
        childScrollEnabled = enable
    }
}
