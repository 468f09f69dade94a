package wrapper

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import emptystate.EmptyStateHelper

/** Puts a list into a frame together with its empty and loading views (see EmptyStateHelper). */
object RecyclerViewWrapper {
    @JvmStatic
    fun attach(recyclerView: RecyclerView, emptyView: View?, loadingView: View?) {
        EmptyStateHelper.attach(recyclerView, emptyView, loadingView, null)
    }
}
