package musicplayer.musicapp.playmusic.mp3player.ui.manager

import android.annotation.SuppressLint
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import ui.adapter.SectionedAdapter

/** A manager list whose whole data list is set at once, with header rows and select-all. */
abstract class ManagerAdapter<T>(listener: OnItemsChangedListener<T>?) : KeyedListAdapter<T>(listener) {

    interface OnItemsChangedListener<T> : KeyedListAdapter.ItemsChangedListener<T>

    private val rows: MutableList<T>
        get() = (this as SectionedAdapter<T, RecyclerView.ViewHolder>).items

    /** All rows of the list; setting it keeps the selection of the rows that remain. */
    var dataList: List<T>
        get() = ArrayList(rows)
        @SuppressLint("NotifyDataSetChanged")
        set(value) {
            synchronized(rows) {
                rows.clear()
                rows.addAll(value)
            }
            val ids = value.mapTo(HashSet()) { getItemId(it) }
            if (itemMap.keys.retainAll(ids)) {
                listener?.onItemsChanged(items)
            }
            notifyDataSetChanged()
        }

    /** Selects the first [count] rows (none for 0) and drops the rest from the selection. */
    @SuppressLint("NotifyDataSetChanged")
    fun selectAll(count: Int) {
        itemMap.clear()
        for (item in dataList.take(count)) {
            itemMap[getItemId(item)] = item
        }
        listener?.onItemsChanged(items)
        notifyDataSetChanged()
    }

    fun addHeaderView(view: View?) {
        if (view != null) {
            addHeader(view)
        }
    }
}
