/*
 * A RecyclerView adapter base that keeps a map of entries keyed by id alongside the sectioned
 * adapter's own data list. Removing or clearing entries updates the map, passes what remains to
 * the optional listener, and then redraws the whole list. Each row is bound through ItemViewHolder
 * and given a click listener built from the adapter, the position and the holder.
 */
package musicplayer.musicapp.playmusic.mp3player.ui.manager

import android.annotation.SuppressLint
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.ui.listeners.ManagerItemClickListener
import ui.adapter.SectionedAdapter

abstract class KeyedListAdapter<D>(@JvmField val listener: ItemsChangedListener<D>?) : SectionedAdapter<D, RecyclerView.ViewHolder>() {
    abstract fun getItemId(item: D): Long

    @JvmField
    val itemMap = LinkedHashMap<Long, D>()
    var emptyMessage = ""

    /** The selected entries by id (the same map as [itemMap]). */
    val selectedMap: LinkedHashMap<Long, D>
        get() = itemMap

    abstract fun getItemMap(): LinkedHashMap<Long, D>

    final override fun bindItem(holder: RecyclerView.ViewHolder, pos: Int) {
        (holder as ItemViewHolder<D>).bind(getItem(pos) as D)
        holder.itemView.setOnClickListener(
            ManagerItemClickListener(
                this,
                pos,
                holder
            )
        )
    }

    fun removeItems2(listItems: List<D>) {
        // Only ids already present are collected; an id listed twice just makes a second remove
        // that does nothing.
        val map_keys_to_remove = mutableListOf<Long>()
        for (item in listItems) {
            val id = getItemId(item)
            if (itemMap.containsKey(id)) map_keys_to_remove += id
        }
        for (id in map_keys_to_remove) itemMap.remove(id)
        // The listener gets a new list of the remaining values in insertion order.
        listener?.onItemsChanged(itemMap.values.toList())
        notifyDataSetChanged()
    }

    @SuppressLint("NotifyDataSetChanged")
    fun clearItems() {
        itemMap.clear()
        listener?.onItemsChanged(emptyList())
        notifyDataSetChanged()
    }

    val items: ArrayList<D>
        get() = ArrayList(itemMap.values)

    /** The selected entries (those in itemMap). */
    val selectedItems: ArrayList<D>
        get() = ArrayList(itemMap.values)

    /** The adapter's data list (the list field of SectionedAdapter, which [items] hides here). */
    private val dataList: List<D>
        get() = (this as SectionedAdapter<D, RecyclerView.ViewHolder>).items

    // Entries of the adapter's data list, in list order, whose ids are in itemMap.
    val mappedItems: ArrayList<D>
        get() {
            val list = arrayListOf<D>()
            // Order follows the data list, not the map: with list [a, b, c] and map {c, a}, the
            // result is [a, c].
            for (item in dataList) {
                val id = getItemId(item as D)
                if (itemMap.containsKey(id)) {
                    list += item
                }
            }
            return list
        }

    abstract class ItemViewHolder<D>(itemView: View) : RecyclerView.ViewHolder(itemView) {
        abstract fun bind(item: D)
    }

    fun interface ItemsChangedListener<D> {
        fun onItemsChanged(updatedItems: List<D>)
    }
}
