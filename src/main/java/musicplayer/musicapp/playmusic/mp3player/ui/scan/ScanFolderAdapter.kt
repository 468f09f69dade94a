/*
 * Recycler adapter for the folder list that keeps the selected folders in a map keyed by each
 * path's hashCode as a Long. bindItem draws a marked or blank checkbox from that map and attaches
 * a toggle listener for each row. updateDirectories selects every item and then notifies the
 * optional listener and the list.
 */
package musicplayer.musicapp.playmusic.mp3player.ui.scan

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.dispatch6.DirectoryToggleClickListener
import dev.android.player.framework.data.model.Directory
import musicplayer.musicapp.playmusic.mp3player.R
import musicplayer.musicapp.playmusic.mp3player.databinding.ItemScanFolderViewBinding
import ui.adapter.SectionedAdapter

class ScanFolderAdapter(
    val reference: ItemsChangedListener<Directory>? = null
) : SectionedAdapter<Directory, RecyclerView.ViewHolder>() {

    /**
     * Two paths with the same hashCode share one key, so selecting one replaces the other in this
     * map.
     */
    val selectedDirectories = LinkedHashMap<Long, Directory>()

    /** The same map and listener under the names the click handlers use. */
    val selectedItems: LinkedHashMap<Long, Directory> get() = selectedDirectories

    val listener: ItemsChangedListener<Directory>? get() = reference

    val selectionListener: ItemsChangedListener<Directory>? get() = reference

    val directories: List<Directory> get() = items

    /**
     * Selecting all goes through updateDirectories.
     */
    fun selectAll() = updateDirectories()

    override fun bindItem(viewHolder: RecyclerView.ViewHolder, position: Int) {
        val holder = viewHolder as ScanFolderViewHolder
        val directory = getItem(position) as Directory
        holder.binding.apply {
            try {
                iconView.setImageResource(
                    if (selectedDirectories.containsKey(directory.path.hashCode().toLong())) {
                        R.drawable.ic_checkbox_marked
                    } else {
                        R.drawable.ic_checkbox_blank_outline
                    }
                )
                // Bind errors for a row are printed and swallowed, so one bad row leaves its views
                // partly filled instead of failing the whole list.
                countView.text = directory.name
                pathView.text = directory.path
                titleView.text = directory.songCount.toString()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        // The listener captures the position at bind time.
        holder.itemView.setOnClickListener(
            DirectoryToggleClickListener(this, position)
        )
    }

    override fun createItemViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return ScanFolderViewHolder(
            ItemScanFolderViewBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
        )
    }

    fun updateDirectories() {
        // The selection is rebuilt from scratch; with an empty items list it ends up empty and the
        // listener receives an empty list.
        selectedDirectories.clear()
        items.associateBy {
            it.path.hashCode().toLong()
        }.toMap().let {
            selectedDirectories.putAll(it)
        }
        // The full items list is passed, so with the activity as listener the sizes match the item
        // count and the header shows all selected.
        reference?.onItemsChanged(items)
        notifyDataSetChanged()
    }

    inner class ScanFolderViewHolder(
        val binding: ItemScanFolderViewBinding
    ) : RecyclerView.ViewHolder(binding.root)

    interface ItemsChangedListener<D> {
        fun onItemsChanged(items: MutableList<out D>)

        /**
         * The default copies the list into a new mutable list before forwarding it to
         * onItemsChanged.
         */
        fun onSelectionChanged(items: List<D>) = onItemsChanged(items.toMutableList())
    }
}
