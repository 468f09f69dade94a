/*
 * Binds each album row of a sectioned list: the album name, a pluralised song count, and the
 * artist name trimmed to fit the row. The count is measured first so that the artist text gets
 * whatever width is left. Row taps and overflow taps go to listeners that hold this adapter and
 * the row position.
 */
package albums

import album.AlbumActionListener
import album.FactorySupplier
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import app.prefs.ResourceHelper
import strings.StringDecoder.decodeString
import app.images.loadImage
import dev.android.player.framework.data.model.Album
import musicplayer.musicapp.playmusic.mp3player.R
import musicplayer.musicapp.playmusic.mp3player.databinding.ItemAlbumViewBinding
import ui.adapter.SectionedAdapter
import ui.songlist.SongClickListener

class AlbumAdapter : SectionedAdapter<Any, ViewHolder>() {

    /** The adapter position of the first album row (after the header rows). */
    fun getCollapsePosition(): Int = headerViews.size()
    /**
     * Casts the holder and the item directly, so every non-header position must hold an Album
     * bound into an AlbumViewHolder.
     */
    override fun bindItem(holder: ViewHolder, position: Int) {
        val albumViewHolder = holder as AlbumViewHolder
        val albumModel = getItem(position) as Album

        albumViewHolder.binding.run {
            durationText.text = albumModel.name
            val albumArtistName = decodeString("", "")
                .format(
                    ResourceHelper.getPluralString(
                        albumViewHolder.itemView.context,
                        R.plurals.month, albumModel.songCount
                    ),
                )
            nameText.text = albumArtistName

            // The artist width is what remains after the count: with widthLimit 600 and a count
            // measuring 150 px, the artist text is held to 450 px.
            val songsCountWidth = nameText.paint.measureText(albumArtistName).toInt()
            titleText.maxWidth = albumViewHolder.widthLimit - songsCountWidth

            val titleMaxWidth = albumViewHolder.widthLimit - songsCountWidth
            // Ellipsizes in the middle with nameText's paint, so the cut is measured with the
            // count's font rather than titleText's.
            titleText.text = TextUtils.ellipsize(
                albumModel.artistName, nameText.paint,
                titleMaxWidth.toFloat(), TextUtils.TruncateAt.MIDDLE
            )
            albumModel.loadImage(
                artwork
            )

            // Each listener captures the position at bind time, together with a separate code that
            // tells the two tap targets apart.
            albumViewHolder.itemView.setOnClickListener(AlbumActionListener(this@AlbumAdapter, position, 1))
            overflowIcon.setOnClickListener(SongClickListener(this@AlbumAdapter, position, 2))
        }
    }


    override fun createItemViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemAlbumViewBinding
            .inflate(LayoutInflater.from(parent.context), parent, false)
        return AlbumViewHolder(binding)
    }


    class AlbumViewHolder(val binding: ItemAlbumViewBinding) : ViewHolder(binding.root) {

        /**
         * Computed once per holder, on its first bind, and then reused on every later bind of that
         * holder.
         */
        val widthLimit: Int by lazy { FactorySupplier(5).invoke() as Int }
    }

}
