/*
 * Shows a vertical section with a pluralised album-count heading above a list of album cards.
 * setData copies the given albums into the public albums list, sets the heading from its size and
 * hands that list to the lazily created AlbumAdapter. AlbumAdapter inflates one card per album and
 * fills it on bind. AlbumViewHolder gives each card's cover a selectable foreground once, when the
 * holder is created. The binding is assigned in init, so it exists before any setData call writes
 * to it.
 */
package app.dispatch10

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import app.prefs.getPluralString
import app.util2.MixedUtils
import app.recycler.SpacingDecorations
import app.utils.CommonUtils
import dev.android.player.framework.data.model.Album
import musicplayer.musicapp.playmusic.mp3player.R
import strings.StringDecoder
import ui.adapter.SectionedAdapter
import musicplayer.musicapp.playmusic.mp3player.databinding.ItemBioAlbumsViewBinding
import musicplayer.musicapp.playmusic.mp3player.databinding.ViewBioAlbumsBinding

class BioAlbumsView(context: Context) : LinearLayout(context, null) {

    @JvmField
    val albums = ArrayList<Album>()

    /**
     * Created on first use, which happens inside init when the list receives its adapter.
     */
    private val mAdapter: AlbumAdapter by lazy { AlbumAdapter() }

    @JvmField
    val binding: ViewBioAlbumsBinding

    init {
        StringDecoder.decode("", "")
        orientation = LinearLayout.VERTICAL
        LayoutInflater.from(getContext()).inflate(R.layout.view_bio_albums, this)
        binding = ViewBioAlbumsBinding.bind(this)

        binding.albumsList.apply {
            adapter = mAdapter
            // With nested scrolling off, the list does not take part in nested scrolling with its
            // parent.
            isNestedScrollingEnabled = false
            SpacingDecorations.addSpacing(com.google.android.play.core.appupdate.d_2.r(16), this)
        }
    }

    fun setData(list: List<Album>) {
        try {
            // Cleared first, so repeated calls replace the albums rather than append to them. An
            // empty input leaves the list empty, and the heading shows the plural for zero.
            albums.clear()
            if (list.isNotEmpty()) {
                albums.addAll(list)
            }
            binding.titleText.text = context.getPluralString(R.plurals.album, albums.size)
            mAdapter.setItems(albums as List<Any>)
        } catch (e: Exception) {
            // Any exception in the steps above is printed and swallowed, so the view keeps
            // whatever state it reached.
            e.printStackTrace()
        }
    }

    class AlbumAdapter : SectionedAdapter<Any, RecyclerView.ViewHolder>() {

        override fun createItemViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val binding = ItemBioAlbumsViewBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return AlbumViewHolder(binding)
        }

        /**
         * Puts the album name in subtitleText and its song count, as a plural string, in
         * titleText, then has MixedUtils load the cover. The click listener receives this adapter,
         * the position and 0.
         */
        override fun bindItem(holder: RecyclerView.ViewHolder, position: Int) {
            val mHolder = holder as AlbumViewHolder
            val album = getItem(position) as Album
            with(mHolder.binding) {
                subtitleText.text = album.name
                titleText.text = rootLayout.context.getPluralString(R.plurals.song, album.songCount)
                StringDecoder.decode("", "")
                MixedUtils.loadImage(album, coverImage)
            }
            mHolder.itemView.setOnClickListener(HeaderItemClickListener(this, position, 0))
        }
    }

    class AlbumViewHolder(@JvmField val binding: ItemBioAlbumsViewBinding) : RecyclerView.ViewHolder(binding.rootLayout) {
        init {
            StringDecoder.decode("", "")
            // The drawable is set as the cover's foreground, so touch feedback draws over the
            // artwork. If the lookup returns null, the cover gets no foreground.
            val selectableItemBackground = CommonUtils.getDrawable(binding.rootLayout.context, R.drawable.selectable_item_background)
            if (selectableItemBackground != null) {
                StringDecoder.decode("", "")
                binding.coverImage.foreground = selectableItemBackground
            }
        }
    }
}
