/*
 * A vertical header that inflates its layout into itself and, when created, subscribes to the
 * library's artists to show up to ten with the most songs. The owner sets the count text and the
 * listener of the sort button; clicks on the first image go to ClickHandler with 6. The nested
 * adapter binds each artist's name, song count and cover, and gives each row a click listener.
 */
package ui.library.artist

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import app.artist.list.ArtistClickListener
import app.dispatch4.ClickHandler
import app.prefs.ResourceHelper
import app.schedulers.AppSchedulers
import app.util2.MixedUtils
import app.vallavex.VallaVexHandler
import dev.android.player.framework.data.model.Artist
import music.library.AppGlobals
import musicplayer.musicapp.playmusic.mp3player.R
import musicplayer.musicapp.playmusic.mp3player.databinding.ItemBioAlbumsViewBinding
import musicplayer.musicapp.playmusic.mp3player.databinding.ViewHeaderAlbumssBinding
import ui.adapter.SectionedAdapter

/**
 * The header of the artists tab: the artist count, the manage and sort buttons and a row of the
 * artists with the most songs.
 */
class ArtistHeaderView(context: Context) : LinearLayout(context, null as AttributeSet?) {
    /**
     * bind finds the views among this view's children, so the lazy binding must not be read before
     * inflate below has added them.
     */
    private val binding: ViewHeaderAlbumssBinding by lazy { ViewHeaderAlbumssBinding.bind(this) }
    private val adapter: ArtistAdapter by lazy { ArtistAdapter() }

    init {
        orientation = VERTICAL
        // -1 and -2 are MATCH_PARENT for the width and WRAP_CONTENT for the height.
        layoutParams = LayoutParams(-1, -2)
        inflate(getContext(), R.layout.view_header_albumss, this)
        binding.recyclerView.adapter = adapter
        // sortedByDescending is stable, so artists with equal song counts keep the library's
        // order; take keeps at most ten, or fewer when the library has fewer.
        val subscription = AppGlobals.instance.observeArtists()
            .map { artists -> artists.sortedByDescending { it.songCount }.take(TOP_ARTISTS) }
            .observeOn(AppSchedulers.mainThread())
            .subscribe({ updateArtistList(this, it) }, { it.printStackTrace() })
        VallaVexHandler.register(context, subscription)
        binding.firstImage.setOnClickListener(ClickHandler(this, 6))
    }

    fun setCount(count: Int) {
        // The plural form follows count, e.g. one artist versus 5 artists.
        binding.titleText.text = ResourceHelper.getPluralString(context, R.plurals.Nartists, count)
    }

    fun setSortClickListener(listener: View.OnClickListener?) {
        // The second image is the sort button; passing null removes its listener.
        binding.secondImage.setOnClickListener(listener)
    }

    companion object {
        private const val TOP_ARTISTS = 10

        @JvmStatic
        fun updateArtistList(view: ArtistHeaderView, list: List<Any?>?) {
            val artists = list?.filterIsInstance<Artist>().orEmpty()
            val visibility = if (artists.isEmpty()) View.GONE else View.VISIBLE
            view.binding.subtitleText.visibility = visibility
            view.binding.recyclerView.visibility = visibility
            view.adapter.setItems(artists)
        }
    }

    class ArtistAdapter : SectionedAdapter<Artist, ArtistViewHolder>() {
        override fun createItemViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
            ArtistViewHolder(ItemBioAlbumsViewBinding.inflate(LayoutInflater.from(parent.context), parent, false))

        override fun bindItem(holder: ArtistViewHolder, position: Int) {
            val artist = getItem(position)
            holder.binding.titleText.text = artist.name
            holder.binding.subtitleText.text =
                ResourceHelper.getPluralString(holder.itemView.context, R.plurals.Nsongs, artist.songCount)
            MixedUtils.loadImage(artist, holder.binding.coverImage)
            // A new listener is set on each bind, with this adapter, the bound position and 1, so
            // a reused row never keeps the listener of its old position.
            holder.itemView.setOnClickListener(ArtistClickListener(this, position, 1))
        }
    }

    /**
     * The holder's itemView is the binding's root layout, and bindItem fills the title, subtitle
     * and cover inside it.
     */
    class ArtistViewHolder(val binding: ItemBioAlbumsViewBinding) : RecyclerView.ViewHolder(binding.rootLayout)
}
