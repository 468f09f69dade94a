/*
 * A RecyclerView whose height is capped at maxHeight pixels, taken from the first styleable
 * attribute or set in code. When the list can scroll, it stops its parent from intercepting the
 * gesture.
 */
package musicplayer.musicapp.playmusic.mp3player.ui.backup.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView
import musicplayer.musicapp.playmusic.mp3player.R

class MaxHeightRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : RecyclerView(context, attrs, 0) {

    var maxHeight: Int = 0
        set(px) {
            // An unchanged value skips the relayout.
            if (field == px) return
            field = px
            requestLayout()
        }

    init {
        attrs?.let {
            val typedArray = context.obtainStyledAttributes(it, R.styleable.MaxHeightRecyclerView)
            maxHeight = typedArray.getDimensionPixelSize(0, 0)
            typedArray.recycle()
        }
    }

    override fun onInterceptTouchEvent(e: MotionEvent): Boolean {
        // This happens only on the down event, and only if the list can scroll either way; a list
        // that fits leaves the parent free to take the drag.
        if (e.actionMasked == MotionEvent.ACTION_DOWN &&
            (canScrollVertically(1) || canScrollVertically(-1))
        ) {
            parent?.requestDisallowInterceptTouchEvent(true)
        }
        return super.onInterceptTouchEvent(e)
    }

    override fun onMeasure(widthSpec: Int, heightSpec: Int) {
        val newHeightSpec = if (maxHeight > 0) {
            // AT_MOST lets short content stay short: with a maxHeight of 600, content of 400
            // measures 400, and content of 900 measures 600 and scrolls. A zero or smaller value
            // keeps the parent's spec.
            MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.AT_MOST)
        } else heightSpec
        super.onMeasure(widthSpec, newHeightSpec)
    }
}
