/*
 * Binds the playlist manager's rows, each keyed by its playlist id. Each row shows a check box,
 * the playlist's name, a plural song count and a cover. The rows come from dataList of the base
 * adapter, and the selection state comes from itemMap.
 */
package musicplayer.musicapp.playmusic.mp3player.ui.manager.playlist

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.prefs.ResourceHelper
import app.util2.MixedUtils
import dev.android.player.framework.data.model.PlayList
import musicplayer.musicapp.playmusic.mp3player.R
import musicplayer.musicapp.playmusic.mp3player.databinding.ItemManagerPlaylistViewBinding
import musicplayer.musicapp.playmusic.mp3player.ui.manager.ManagerAdapter

/** The playlist manager's rows: cover, name, song count and a check box. */
class PlayListAdapter(listener: ManagerAdapter.OnItemsChangedListener<PlayList>?) :
    ManagerAdapter<PlayList>(listener) {

    /**
     * The playlist id is the key for both the selection and the rebuilt item map.
     */
    override fun getItemId(item: PlayList): Long = item.id

    override fun getItemMap(): LinkedHashMap<Long, PlayList> {
        // Builds a new map on each call, in the row order of dataList. If two playlists share an
        // id, the later one replaces the earlier one but keeps the earlier one's position.
        val map = LinkedHashMap<Long, PlayList>()
        for (playList in dataList) {
            map[playList.id] = playList
        }
        return map
    }

    /**
     * Inflates with attachToRoot false, since RecyclerView attaches the row view itself.
     */
    override fun createItemViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        PlayListViewHolder(ItemManagerPlaylistViewBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    inner class PlayListViewHolder(val binding: ItemManagerPlaylistViewBinding) : ItemViewHolder<PlayList>(binding.root) {
        override fun bind(item: PlayList) {
            val selected = itemMap.containsKey(item.id)
            binding.checkbox.setImageResource(if (selected) R.drawable.ic_checkbox_checked else R.drawable.ic_checkbox)
            binding.title.text = item.name
            // The plural form is chosen from songCount, so a count of 1 and a count of 5 can get
            // different wording.
            binding.count.text = ResourceHelper.getPluralString(itemView.context, R.plurals.Nsongs, item.songCount)
            // A playlist with no cover of its own is passed to loadImage itself.
            MixedUtils.loadImage(item.cover ?: item, binding.cover)
        }
    }
}
