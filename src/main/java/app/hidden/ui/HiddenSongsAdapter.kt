/*
 * Shows songs as rows in a sectioned list with artwork, title, artist name and a hidden or visible
 * state. The artist line gets an extra trailing icon when the song has a cloudFileId. Each
 * SongViewHolder keeps the Song it was last bound to, and its click listener is an
 * ItemClickListener of type 0, which passes the clicked view, a null shared-element value, the
 * holder's bindingAdapterPosition and that song to onSongClick.
 */
package app.hidden.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ads2.AdHelper
import app.util2.MixedUtils
import dev.android.player.framework.data.model.Song
import musicplayer.musicapp.playmusic.mp3player.databinding.ItemHiddenSongViewBinding
import ui.adapter.SectionedAdapter

class HiddenSongsAdapter : SectionedAdapter<Song, RecyclerView.ViewHolder>() {
    /**
     * The second argument is always null for clicks coming from this adapter's rows.
     */
    var onSongClick: ((view: View, sharedElementPairs: Any?, position: Int, song: Song) -> Unit)? = null

    public override fun createItemViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val viewBinding = ItemHiddenSongViewBinding.inflate(
            LayoutInflater.from(parent.context),
            parent, false
        )
        return SongViewHolder(viewBinding)
    }

    public override fun bindItem(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as SongViewHolder
        val item = getItem(position)
        val song = item as Song
        // The holder keeps the song so a click reports the row's current song, not one fixed when
        // the holder was created.
        viewHolder.song = song
        val binding = viewHolder.binding
        val iconView = binding.iconView
        val menuImage = binding.menuImage
        MixedUtils.loadImage(song, iconView)
        // The binding field named detailText holds the song title and titleText holds the artist
        // name.
        binding.detailText.text = song.title
        val artistText = binding.titleText
        artistText.text = song.artistName
        // The trailing icon is turned on only when cloudFileId is non-null.
        AdHelper.setTrailingIcon(artistText, song.cloudFileId != null)

        // Only an isHide value of exactly 1 counts as hidden; any other value shows as visible.
        if (song.isHide == 1) {
            iconView.alpha = 0.6f
            menuImage.setImageResource(2131231467)
        } else {
            iconView.alpha = 1f
            menuImage.setImageResource(2131231245)
        }
    }

    inner class SongViewHolder(binding: ItemHiddenSongViewBinding) :
        RecyclerView.ViewHolder(binding.root) {

        /**
         * Null until the first bind; the click listener ignores taps while it is null.
         */
        var song: Song? = null
        val binding: ItemHiddenSongViewBinding

        init {
            this.binding = binding
            // Type 0 selects the song-row branch of ItemClickListener, which casts this holder and
            // adapter back.
            binding.containerLayout.setOnClickListener(ItemClickListener(this, this@HiddenSongsAdapter, 0))
        }

    }
}
