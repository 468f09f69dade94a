/*
 * Shows library folders as rows in a sectioned list: the folder name, a line combining a
 * pluralized song count with the folder path, and an icon and menu image that depend on whether
 * the folder is hidden. Rows come from the SectionedAdapter base through getItem, and dataList
 * returns that base's items list so callers can change it directly. Each FolderViewHolder
 * remembers the Directory it was last bound to, and its container click listener is built from the
 * holder and this adapter.
 */
package app.hidden.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.prefs.ResourceHelper
import dev.android.player.framework.data.model.Directory
import musicplayer.musicapp.playmusic.mp3player.databinding.ItemHideFolderViewBinding
import ui.adapter.SectionedAdapter

class HiddenFoldersAdapter : SectionedAdapter<Directory, RecyclerView.ViewHolder>() {
    /**
     * Assigned by the owning fragment after it creates the adapter; each folder section gets its
     * own handler.
     */
    @JvmField var onFolderClick: ((item: Directory) -> Unit)? = null

    /** The folders shown, under the name the screen reads them by. */
    val dataList: MutableList<Directory> get() = items

    public override fun createItemViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val viewBinding = ItemHideFolderViewBinding.inflate(
            LayoutInflater.from(parent.context), parent,
            false
        )
        return FolderViewHolder(viewBinding)
    }

    /**
     * The cast expects every item holder to come from createItemViewHolder; a different holder
     * type throws before the try block is reached.
     */
    public override fun bindItem(holder: RecyclerView.ViewHolder, adapterPosition: Int) {
        val viewHolder = holder as FolderViewHolder
        val item = getItem(adapterPosition)
        val directory = item as Directory
        val binding = viewHolder.binding
        // Any exception while filling the row is printed and swallowed, so a failure partway
        // through leaves the row partly bound with no crash.
        try {
            viewHolder.directory = directory
            val titleText = binding.countText
            val menuImage = binding.menuImage
            val iconView = binding.iconView
            titleText.text = directory.name
            val context = viewHolder.itemView.context
            // Hidden folders report songCount and visible ones showSongCount, so the number
            // depends on which section the folder belongs to.
            val songCount = if (directory.isHidden) directory.songCount else directory.showSongCount
            val pluralString = ResourceHelper.getPluralString(context, 2131820557, songCount)
            val string = context.resources.getString(2131951769)
            // The binding field named titleText receives the combined count and path line, while
            // countText above holds the folder name.
            val detailText = binding.titleText
            val path = directory.path
            // The format string takes two arguments in order: the plural count text first, then
            // the path.
            val format = String.format(string, pluralString, path)
            detailText.text = format
            // Hidden rows dim the icon to 60% opacity and swap the menu drawable; visible rows
            // reset both, which matters because holders are recycled.
            if (directory.isHidden) {
                iconView.alpha = 0.6f
                menuImage.setImageResource(2131231467)
            } else {
                iconView.alpha = 1f
                menuImage.setImageResource(2131231245)
            }
        } catch (exception: Exception) {
            exception.printStackTrace()
        }
    }

    inner class FolderViewHolder(val binding: ItemHideFolderViewBinding) :
        RecyclerView.ViewHolder(binding.root) {
        /**
         * Null until the first bind; rebinding replaces it with the row's current directory.
         */
        @JvmField var directory: Directory? = null

        init {
            binding.containerLayout.setOnClickListener(ClickHandler(0, this, this@HiddenFoldersAdapter))
        }
    }
}
