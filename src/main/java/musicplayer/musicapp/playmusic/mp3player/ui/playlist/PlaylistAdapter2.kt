/*
 * Binds playlists into rows with a checkbox, title, count line and cover, on top of
 * KeyedListAdapter, which supplies items and itemMap. Each playlist is keyed by its id, both in
 * getItemId and in getItemMap, and a row shows the checked icon when its id is a key in itemMap.
 * Playlists of type 3 take their cover drawable from CommonUtils.defaultPlaylists, matched on
 * cover2. All other playlists show a plural song count and load their cover through MixedUtils.
 */
package musicplayer.musicapp.playmusic.mp3player.ui.playlist

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import dev.android.player.framework.data.model.PlayList

import com.bumptech.glide.request.RequestOptions as e_2

import musicplayer.musicapp.playmusic.mp3player.R
import musicplayer.musicapp.playmusic.mp3player.databinding.ItemManagerPlaylistViewBinding
import musicplayer.musicapp.playmusic.mp3player.ui.manager.KeyedListAdapter

import app.cache.CommonUtils
import app.util2.MixedUtils
import app.prefs.ResourceHelper
import strings.StringDecoder

/**
 * Lists playlists and marks the selected ones.
 */
class PlaylistAdapter2(listener: KeyedListAdapter.ItemsChangedListener<PlayList>?) : KeyedListAdapter<PlayList>(listener) {

    /**
     * attachToRoot is false because RecyclerView attaches the row itself.
     */
    override fun createItemViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ItemManagerPlaylistViewBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return PlaylistViewHolder(binding)
    }

    override fun getItemId(from: PlayList): Long {
        return (from as PlayList).id
    }

    override fun getItemMap(): LinkedHashMap<Long, PlayList> {
        // A LinkedHashMap keeps the order of items. If two playlists share an id, the later one
        // replaces the value but the key keeps the first one's position.
        return items.associateByTo(LinkedHashMap()) { it.id }
    }

    inner class PlaylistViewHolder(val binding: ItemManagerPlaylistViewBinding) :
        KeyedListAdapter.ItemViewHolder<Any?>(binding.root) {
        override fun bind(item: Any?) {
            bindInternal(item as PlayList)
        }

        private fun bindInternal(item: PlayList) {
            // Show selected checkbox
            val icon = if (itemMap.containsKey(item.id)){R.drawable.ic_checked}else{R.drawable.ic_uncheck}
            val iconView = binding.checkbox
            val coverView = binding.cover
            val titleView = binding.title

            iconView.setImageResource(icon)
            titleView.text = item.name

            // Type 3 playlists return at the end of this branch, so they never get the song count
            // text or the VISIBLE setting below. With no matching entry, the count and cover views
            // are left as they were.
            if (item.type == 3) {
                // Get playlist cover
                val context = binding.root.context
                val filterStates = CommonUtils.defaultPlaylists(context)
                val entry = filterStates.firstOrNull() { it.key == item.cover2 }
                if (entry != null) {
                    binding.count.text = binding.count.context.getString(R.string.playlist)

                    StringDecoder.decode("", "")
                    // The entry's drawable serves as placeholder, error and fallback image, so the
                    // cover shows it while loading, when the load fails and when the model is
                    // null.
                    val loadSongArtistImageOptions = e_2()
                        .placeholder(entry.drawableId)
                        .error(entry.drawableId)
                        .fallback(entry.drawableId)

                    MixedUtils.loadImage(
                        null,
                        coverView,
                        loadSongArtistImageOptions as e_2,
                        item
                    )
                }
                return
            }

            StringDecoder.decode("", "")

            // Only this path makes the count view visible. It fills the view from the x_songs
            // plurals resource, so the quantity form follows item.songCount.
            binding.count.let { songCount->
                songCount.visibility = View.VISIBLE
                songCount.text =
                    ResourceHelper.getPluralString(songCount.context, R.plurals.x_songs, item.songCount)
                // Get playlist cover
                StringDecoder.decode("", "")
                MixedUtils.loadImage(item, coverView)
            }

        }
    }
}
