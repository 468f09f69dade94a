package app.fileutil

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

object IndexScrollHelper {

    /** Gives the list a vertical layout manager when it has none, so that it lays out and scrolls. */
    @JvmStatic
    fun attach(recyclerView: RecyclerView) {
        if (recyclerView.layoutManager == null) {
            recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
        }
    }
}
