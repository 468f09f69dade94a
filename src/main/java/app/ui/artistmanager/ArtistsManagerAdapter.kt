/*
 * Binds artist rows for the manager screen: each row shows the name, a plural song count, the
 * artwork and a check icon chosen by whether the artist's id is a key of itemMap, the selection
 * kept by the keyed base adapter.
 */
package app.ui.artistmanager

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.prefs.ResourceHelper
import app.util2.MixedUtils
import dev.android.player.framework.data.model.Artist
import musicplayer.musicapp.playmusic.mp3player.R
import musicplayer.musicapp.playmusic.mp3player.databinding.ItemManagerArtistViewBinding
import musicplayer.musicapp.playmusic.mp3player.ui.manager.KeyedListAdapter

/** The artists of the artist manager; [itemMap] holds the selected ones. */
class ArtistsManagerAdapter(listener: ItemsChangedListener<Artist>?) : KeyedListAdapter<Artist>(listener) {
    /** The key the artists are sorted by, for the fast-scroll index. */
    var sortType: String? = null

    /**
     * The artist id is the key under which a selection is stored and looked up in itemMap.
     */
    override fun getItemId(item: Artist): Long = item.id

    override fun getItemMap(): LinkedHashMap<Long, Artist> = itemMap

    /**
     * Copies the values, so later selection changes leave the returned list as it was; order
     * follows the map's iteration order.
     */
    fun getSelectedItems(): List<Artist> = ArrayList(itemMap.values)

    override fun createItemViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        ArtistViewHolder(ItemManagerArtistViewBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    inner class ArtistViewHolder(val binding: ItemManagerArtistViewBinding) : ItemViewHolder<Artist>(binding.root) {
        override fun bind(item: Artist) {
            binding.textViewName.text = item.name
            binding.textViewAlbum.text =
                ResourceHelper.getPluralString(itemView.context, R.plurals.play_count_songs, item.songCount)
            // The icon is picked at bind time, so a selection change shows only after the row is
            // bound again.
            binding.imageviewoverflow.setImageResource(
                if (itemMap.containsKey(item.id)) R.drawable.ic_feat_mask_selected_check
                else R.drawable.ic_feat_mask_selected_start
            )
            MixedUtils.loadImage(item, binding.imageViewArt)
        }
    }
}
