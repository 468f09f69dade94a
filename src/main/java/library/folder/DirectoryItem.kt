package library.folder

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.dispatch4.ClickDispatcher
import app.prefs.ResourceHelper
import app.ui.helpers.ClickHandler
import dev.android.player.framework.data.model.Directory
import musicplayer.musicapp.playmusic.mp3player.R
import musicplayer.musicapp.playmusic.mp3player.databinding.ItemFolderViewBinding
import ui.adapter.SectionedAdapter

/**
 * The folders tab's list: one row per folder with its name and song count. A tap opens the
 * folder's songs, the icon opens the folder's "more" dialog.
 */
class DirectoryItem : SectionedAdapter<Directory, DirectoryItem.Holder>() {

    override fun createItemViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        Holder(ItemFolderViewBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun bindItem(holder: Holder, position: Int) {
        val directory = getItem(position)
        holder.directory = directory
        holder.callback.directory = directory
        holder.binding.nameText.text = directory.name
        holder.binding.countText.text =
            ResourceHelper.getPluralString(holder.itemView.context, R.plurals.Nsongs, directory.songCount)
        holder.itemView.setOnClickListener(ClickDispatcher(holder, 8))
        holder.binding.iconView.setOnClickListener(ClickHandler(0, holder.callback, this))
    }

    /** What a row's "more" button acts on. */
    class Callback {
        @JvmField
        var directory: Directory? = null
    }

    class Holder(val binding: ItemFolderViewBinding) : RecyclerView.ViewHolder(binding.root) {
        var directory: Directory? = null
        val callback = Callback()
    }
}
