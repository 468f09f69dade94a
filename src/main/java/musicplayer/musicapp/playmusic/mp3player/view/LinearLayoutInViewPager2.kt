package musicplayer.musicapp.playmusic.mp3player.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.LinearLayout
import kotlin.math.abs

/**
 * A custom LinearLayout that handles touch events when placed inside a ViewPager2.
 * Horizontal swipes are passed to the parent ViewPager2 when they clearly dominate,
 * otherwise the parent is kept from intercepting the touch events.
 */
class LinearLayoutInViewPager2(context: Context?, set: AttributeSet?) :
    LinearLayout(context, set, 0) {

    private var startX = 0
    private var startY = 0

    /**
     * Overrides the dispatchTouchEvent method to handle touch events appropriately
     * for proper interaction with parent ViewPager2.
     * 
     * This method:
     * - Stores the initial touch position when the touch begins (ACTION_DOWN)
     * - Tracks movement to determine if a horizontal swipe should be passed to the parent (ACTION_MOVE)
     * - Keeps the parent from intercepting when the touch ends (ACTION_UP or ACTION_CANCEL)
     * 
     * @param ev The MotionEvent being dispatched
     * @return the result of the default dispatch
     */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        when (ev.action) {
            MotionEvent.ACTION_DOWN -> {
                startX = ev.x.toInt()
                startY = ev.y.toInt()
                // ⚠️ 关键：在 DOWN 阶段，立刻阻止父控件拦截
                parent.requestDisallowInterceptTouchEvent(true)
            }
            MotionEvent.ACTION_MOVE -> {
                val endX = ev.x.toInt()
                val endY = ev.y.toInt()
                val distanceX = abs(endX - startX)
                val distanceY = abs(endY - startY)

                if (distanceX > 80 + distanceY) {
                    parent.requestDisallowInterceptTouchEvent(false)
                } else {
                    parent.requestDisallowInterceptTouchEvent(true)
                }
            }
            MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_UP -> {
                parent.requestDisallowInterceptTouchEvent(true)
            }
        }
        return super.dispatchTouchEvent(ev)
    }
}
