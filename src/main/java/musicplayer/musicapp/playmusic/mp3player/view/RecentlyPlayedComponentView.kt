/*
 * Shows recently played songs in one horizontally scrolling row and hides itself when the list is
 * null or empty. init sets the title, wires the subtitle click, and attaches a horizontal
 * LinearLayoutManager, the lazily built adapter and margin_16 spacing. setSongs then passes each
 * non-empty list to the adapter, which binds title, artist, cloud marker and cover for each row.
 */
package musicplayer.musicapp.playmusic.mp3player.view

import ui.adapter.SectionedAdapter
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.dispatch10.BaseForYouComponentView
import dev.android.player.framework.data.model.Song
import drawables.DrawableLoader
import app.pelnorix.ClickHandler
import app.util2.MixedUtils as ImageLoader
import app.dispatch3.ViewClickHandler
import musicplayer.musicapp.playmusic.mp3player.R
import musicplayer.musicapp.playmusic.mp3player.databinding.ItemRecentPlayedViewBinding
import app.recycler.SpacingDecorations
import app.dimens.getViewDimenPx
import views.setTrailingIcon

class RecentlyPlayedComponentView(context: Context, attrs: AttributeSet?) :
    BaseForYouComponentView(context, attrs) {

    private val adapterLazy = lazy { RecentlyPlayedAdapter() }

    private val mAdapter: RecentlyPlayedAdapter
        get() = adapterLazy.value

    init {
        binding.titleText.setText(R.string.recent_play)
        // Subtitle clicks go to ClickHandler with this view and 7.
        binding.subtitleText.setOnClickListener(ClickHandler(this, 7))

        val lm = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        recyclerview.setLayoutManager(lm)
        recyclerview.setAdapter(mAdapter)

        SpacingDecorations.addSpacing(getViewDimenPx(R.dimen.margin_16, this), recyclerview)
    }

    /**
     * A null or empty list only hides the view; the adapter keeps its previous items.
     */
    fun setSongs(songs: List<Song>?) {
        if (songs != null && !songs.isEmpty()) {
            visibility = View.VISIBLE

            mAdapter.setItems(songs)
        } else {
            visibility = View.GONE
        }
    }

    class RecentlyPlayedAdapter : SectionedAdapter<Any, RecyclerView.ViewHolder>() {
        override fun bindItem(holder: RecyclerView.ViewHolder, position: Int) {
            holder as RecentlyPlayedViewHolder

            // Unlike the favourites adapter, nothing here is wrapped in try, so a non-Song item or
            // a binding failure propagates out of bindItem.
            val song = getItem(position) as Song
            holder.binding.apply {
                title.setText(song.title)
                subtitle.setText(song.artistName)

                subtitle.setTrailingIcon(song.cloudFileId != null)

                ImageLoader.loadImage(song, thumbnail)
            }
        }

        inner class RecentlyPlayedViewHolder(val binding: ItemRecentPlayedViewBinding) :
            RecyclerView.ViewHolder(binding.rootView) {
            init {
                // The selector becomes the thumbnail's foreground only when DrawableLoader returns
                // one; a null result leaves the thumbnail without it.
                DrawableLoader.getDrawable(binding.rootView.context, R.drawable.list_selector_holo_dark)?.let {
                    binding.thumbnail.foreground = it
                }

                // Row clicks go to ViewClickHandler with 3, the owning adapter and this holder.
                itemView.setOnClickListener(ViewClickHandler(3, this@RecentlyPlayedAdapter, this))
            }
        }

        /**
         * Unlike the favourites grid, rows keep the width given by the item layout.
         */
        override fun createItemViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val binding = ItemRecentPlayedViewBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            return RecentlyPlayedViewHolder(binding)
        }
    }
}
