/*
 * Wraps ViewPager with two switches: canScroll decides whether touches reach the paging logic, and
 * smoothScroll decides whether setCurrentItem animates. Exceptions thrown by the superclass during
 * touch handling are printed and swallowed.
 */
package dev.android.player.widget.misc

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.viewpager.widget.ViewPager

class ViewPagerCompat(context: Context, attrs: AttributeSet?) : ViewPager(context, attrs) {

    private var canScroll = true
    private var smoothScroll = true

    /**
     * Always reports no horizontal scrolling in either direction, whatever canScroll holds.
     */
    override fun canScrollHorizontally(direction: Int): Boolean {
        return false
    }

    fun setCanScroll(canScroll: Boolean) {
        this.canScroll = canScroll
    }

    fun setSmoothScroll(smoothScroll: Boolean) {
        this.smoothScroll = smoothScroll
    }

    /**
     * With canScroll off it never intercepts, so children keep the gestures; a thrown exception
     * also yields false.
     */
    override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
        return try {
            if (canScroll) super.onInterceptTouchEvent(event) else false
        } catch (ex: Exception) {
            ex.printStackTrace()
            false
        }

    }

    /**
     * The superclass result is not returned; this reports false unless the superclass throws, in
     * which case it reports true.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        try {
            if (canScroll) super.onTouchEvent(event)
        } catch (ex: Exception) {
            ex.printStackTrace()
            return true
        }

        return false
    }

    /**
     * With smoothScroll off the page changes at once, without animation.
     */
    override fun setCurrentItem(item: Int) {
        if (smoothScroll) super.setCurrentItem(item) else super.setCurrentItem(item, false)
    }

}
