/*
 * Attaches a thumb view beside a RecyclerView; the thumb moves with the list, and dragging it
 * scrolls the list to the matching item. attach builds or takes the thumb and adds it to the
 * list's parent if the thumb has none. It then wires a scroll listener and a touch listener to one
 * Handle. The Handle keeps the used flag and a hide task: each scroll or drag shows the thumb and
 * restarts a 1.5 s timer that hides it again, and reset clears the flag and hides the thumb at
 * once.
 */
package util

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView

/** A draggable thumb beside a list: it follows the scroll position, and dragging it jumps through the list. */
object FastScrollHelper {

    private const val HIDE_DELAY_MILLIS = 1500L

    class Handle(val recyclerView: RecyclerView, val thumb: View, val key: String) {
        private var used = false
        private val hideTask = Runnable { thumb.visibility = View.INVISIBLE }

        /** Whether the thumb has been dragged since the last [reset]. */
        fun wasUsed(): Boolean = used

        fun reset() {
            used = false
            thumb.removeCallbacks(hideTask)
            thumb.visibility = View.INVISIBLE
        }

        /**
         * Maps the scroll offset onto the thumb's travel. For example, a range of 2000 px and an
         * offset of 500 give a fraction of 0.25; with an 1000 px list and a 100 px thumb, the
         * thumb moves to 225 px. When the list fits its view (range ≤ 0) the thumb is not moved.
         */
        internal fun onListScrolled() {
            val range = recyclerView.computeVerticalScrollRange() - recyclerView.computeVerticalScrollExtent()
            if (range <= 0) return
            val fraction = recyclerView.computeVerticalScrollOffset().toFloat() / range
            thumb.translationY = fraction * (recyclerView.height - thumb.height).coerceAtLeast(0)
            showForAWhile()
        }

        /**
         * The thumb counts as used even when the list is empty or not laid out yet. y is measured
         * from the list's top. For example, 40 items, an 800 px list and y 400 give a fraction of
         * 0.5, so position 19 (39 × 0.5, truncated). Touches above or below the list clamp to the
         * first or last item.
         */
        internal fun onThumbDragged(y: Float) {
            used = true
            val count = recyclerView.adapter?.itemCount ?: 0
            if (count == 0 || recyclerView.height == 0) return
            val fraction = (y / recyclerView.height).coerceIn(0f, 1f)
            recyclerView.scrollToPosition(((count - 1) * fraction).toInt())
            showForAWhile()
        }

        /**
         * The pending hide is removed before a new one is posted, so only one timer runs and the
         * thumb hides 1.5 s after the last scroll or drag.
         */
        private fun showForAWhile() {
            thumb.visibility = View.VISIBLE
            thumb.removeCallbacks(hideTask)
            thumb.postDelayed(hideTask, HIDE_DELAY_MILLIS)
        }
    }

    @JvmStatic
    @JvmOverloads
    @SuppressLint("ClickableViewAccessibility")
    fun attach(recyclerView: RecyclerView, thumbView: View? = null, key: String = ""): Handle {
        val thumb = thumbView ?: defaultThumb(recyclerView)
        val handle = Handle(recyclerView, thumb, key)
        thumb.visibility = View.INVISIBLE
        // The thumb is added only when it has no parent and the list's parent is a ViewGroup. In a
        // FrameLayout it sits at the top end corner; in other parents its placement is left to
        // that parent.
        val parent = recyclerView.parent as? ViewGroup
        if (thumb.parent == null && parent != null) {
            val params = if (parent is FrameLayout) {
                FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.END or Gravity.TOP)
            } else {
                ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            }
            parent.addView(thumb, params)
        }
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // Scrolls with no vertical movement (dy 0) do not move or show the thumb.
                if (dy != 0) handle.onListScrolled()
            }
        })
        thumb.setOnTouchListener { _, event ->
            when (event.actionMasked) {
                MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE -> {
                    // Raw screen Y minus the list's on-screen top gives a y in the list's own
                    // coordinates. Returning true for a down event keeps the move events coming;
                    // up and cancel return false.
                    handle.onThumbDragged(event.rawY - locationOnScreenY(recyclerView))
                    true
                }
                else -> false
            }
        }
        return handle
    }

    private fun locationOnScreenY(view: View): Float {
        val location = IntArray(2)
        view.getLocationOnScreen(location)
        return location[1].toFloat()
    }

    private fun defaultThumb(recyclerView: RecyclerView): View {
        val density = recyclerView.resources.displayMetrics.density
        return View(recyclerView.context).apply {
            // The default thumb is a 6 × 48 dp grey bar with 3 dp rounded corners, set as its
            // minimum size.
            minimumWidth = (6 * density).toInt()
            minimumHeight = (48 * density).toInt()
            background = GradientDrawable().apply {
                cornerRadius = 3 * density
                setColor(Color.GRAY)
            }
        }
    }
}
