package app.recycler

import android.graphics.Canvas
import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Keeps the view with id [headerId] (inside the list's first row) drawn at the top of the list once
 * that row scrolls out of sight; a tap on the pinned copy goes to the header click listener.
 */
class StickyHeaderDecoration : RecyclerView.ItemDecoration(), RecyclerView.OnItemTouchListener {

    var headerId: Int = View.NO_ID

    private var onHeaderClickListener: ((View) -> Unit)? = null
    private var headerView: View? = null
    private var pinned = false

    /** Redraws the pinned header while the list scrolls. */
    val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            recyclerView.invalidate()
        }
    }

    fun setOnHeaderClickListener(listener: (View) -> Unit) {
        onHeaderClickListener = listener
    }

    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        parent.findViewById<View>(headerId)?.let { headerView = it }
        val header = headerView ?: return
        val first = parent.getChildAt(0)
        val firstPosition = if (first == null) RecyclerView.NO_POSITION else parent.getChildAdapterPosition(first)
        // Pinned once the first row is gone or the header inside it has moved above the top
        pinned = header.width > 0 && (firstPosition > 0 || (firstPosition == 0 && top(header, parent) < 0))
        if (pinned) {
            c.save()
            c.translate(parent.paddingLeft.toFloat(), parent.paddingTop.toFloat())
            header.draw(c)
            c.restore()
        }
    }

    private fun top(view: View, parent: RecyclerView): Int {
        var top = 0
        var v: View? = view
        while (v != null && v !== parent) {
            top += v.top
            v = v.parent as? View
        }
        return top
    }

    override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
        val header = headerView ?: return false
        return pinned && e.actionMasked == MotionEvent.ACTION_DOWN && e.y <= rv.paddingTop + header.height
    }

    override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {
        val header = headerView ?: return
        if (e.actionMasked == MotionEvent.ACTION_UP && e.y <= rv.paddingTop + header.height) {
            onHeaderClickListener?.invoke(header)
        }
    }

    override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {
    }
}
