/*
 * Adapts genres into rows of a sectioned list. createItemViewHolder inflates one
 * ItemGenreViewBinding per row, and bindItem fills that binding from the Genre at the same
 * position. bindItem also wires the row click and the menu click back to this adapter, passing the
 * row position.
 */
package app.genre

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.dispatch10.HeaderItemClickListener
import app.nav.MenuClickListener
import app.prefs.getPluralString
import ui.adapter.SectionedAdapter
import app.util2.loadMusicImage
import dev.android.player.framework.data.model.Genre
import musicplayer.musicapp.playmusic.mp3player.R
import musicplayer.musicapp.playmusic.mp3player.databinding.ItemGenreViewBinding
import strings.StringDecoder

class GenreAdapter : SectionedAdapter<Any, RecyclerView.ViewHolder>() {

    /** The adapter position of the first genre row (after the header rows). */
    fun getCurrentPosition(): Int = headerViews.size()

    override fun createItemViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): RecyclerView.ViewHolder {
        return GenreViewHolder(ItemGenreViewBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    override fun bindItem(
        holder: RecyclerView.ViewHolder,
        position: Int,
    ) {
        // Both casts throw if a row holds another kind of view holder or an item that is not a
        // Genre.
        val vh = holder as GenreViewHolder
        val genre = getItem(position) as Genre

        vh.binding.apply {
            countText.text = genre.name
            // The song count text comes from R.plurals.count_songs, with the plural form chosen by
            // genre.songCount.
            nameText.text =
                vh.itemView.context.getPluralString(R.plurals.count_songs, genre.songCount)

            iconView.apply {
                StringDecoder.decode("", "")
                genre.loadMusicImage(this)
            }

            // Each listener keeps the position from bind time, so a row that moves without being
            // rebound still reports its old position.
            vh.itemView.setOnClickListener(HeaderItemClickListener(this@GenreAdapter, position, 1))

            menuImage.setOnClickListener(MenuClickListener(this@GenreAdapter, position))

        }
    }

    class GenreViewHolder(val binding: ItemGenreViewBinding) : RecyclerView.ViewHolder(binding.rootView) {

        init {
            StringDecoder.decode("", "")
        }
    }
}
