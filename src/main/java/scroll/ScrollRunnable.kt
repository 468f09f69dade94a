package scroll

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/** Scrolls [recyclerView] so that [position] sits [offset] pixels below the top. */
class ScrollRunnable(
    private val position: Int,
    private val offset: Int,
    private val layoutManager: LinearLayoutManager,
    private val recyclerView: RecyclerView
) : Runnable {
    override fun run() {
        recyclerView.stopScroll()
        layoutManager.scrollToPositionWithOffset(position, offset)
    }
}
