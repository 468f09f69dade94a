/*
 * Binds each artist row of a sectioned list: subtitleText gets the name, and nameText gets an
 * album count and a song count joined through the x_and_y string. SectionedAdapter calls
 * createItemViewHolder to inflate rows and bindItem to fill them, and bindItem also attaches the
 * row and overflow click listeners.
 */
package ui.library.artist

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.artist.list.ArtistActionListener
import app.function.MultiRoleFunction
import format.TextFormatter
import app.util2.MixedUtils
import dev.android.player.framework.data.model.Artist
import musicplayer.musicapp.playmusic.mp3player.R
import musicplayer.musicapp.playmusic.mp3player.databinding.ItemArtistViewBinding
import ui.adapter.SectionedAdapter

class ArtistAdapter : SectionedAdapter<Any, RecyclerView.ViewHolder>() {

    override fun bindItem(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast requires every item that reaches bindItem to be an Artist; any other element
        // type throws ClassCastException.
        val original = getItem(position) as Artist
        val binding = (holder as ArtistViewHolder).binding
        val context = holder.itemView.context

        binding.subtitleText.text = original.name

        val albums = MultiRoleFunction.getPluralString(
            context = context,
            resource = R.plurals.albums,
            quantity = original.albumCount
        )
        val songs = MultiRoleFunction.getPluralString(
            context = context,
            resource = R.plurals.songs,
            quantity = original.songCount
        )
        val format = context.resources.getString(R.string.x_and_y)
        val result = TextFormatter.formatArgs(arrayOf<Any>(albums, songs), 2, format, "", "")

        binding.nameText.text = result

        val imageView = binding.avatar
        MixedUtils.loadImage(original, imageView)

        // Both listeners capture the position at bind time, so a row whose item moves without
        // being rebound keeps its old index.
        holder.itemView.setOnClickListener(ArtistActionListener(this, position, 1))
        binding.overflowIcon.setOnClickListener(ArtistClickListener(this, position))
    }

    override fun createItemViewHolder(parent: ViewGroup, viewType: Int): ArtistViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        // Passing false for attachToParent lets RecyclerView add the inflated row itself.
        val binding = ItemArtistViewBinding.inflate(layoutInflater, parent, false)
        return ArtistViewHolder(binding)
    }

    class ArtistViewHolder(val binding: ItemArtistViewBinding) :
        RecyclerView.ViewHolder(binding.rootView)

}
