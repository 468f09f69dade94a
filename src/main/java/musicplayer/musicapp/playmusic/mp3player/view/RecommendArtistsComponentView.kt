/*
 * Shows recommended artists in a three-column grid that the enclosing list scrolls, with a shimmer
 * placeholder standing in while there are none. Construction sets the title and subtitle click,
 * then the non-scrolling grid, the lazily made adapter and spacing, then sizes the placeholder and
 * passes it with the grid to ShimmerPlaceholder.wrapViews before adaptTabletLayout. setArtists
 * decides which of the two is visible, and each cell binds an Artist's name and image.
 */
package musicplayer.musicapp.playmusic.mp3player.view

import ui.adapter.SectionedAdapter
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.callbacks2.ViewClickDispatcher
import app.ui.click.DispatchingClickListener
import dev.android.player.framework.data.model.Artist
import app.dispatch10.ForYouListComponentView
import app.util2.MixedUtils
import app.loading2.ShimmerLoadingView
import app.media.MediaUtils
import musicplayer.musicapp.playmusic.mp3player.R
import musicplayer.musicapp.playmusic.mp3player.databinding.ItemRecommendArtistsViewBinding
import app.fileutil.ShimmerPlaceholder
import app.recycler.SpacingDecorations
import app.utils.CommonUtils

class RecommendArtistsComponentView @JvmOverloads constructor(context: Context, attrs: AttributeSet?) : ForYouListComponentView(context, attrs) {

    companion object {
        const val UNSET = 0
    }

    @JvmField
    val placeholder: ShimmerLoadingView
    /**
     * The lazy is first read in init, so the adapter exists once construction ends and setArtists
     * always updates the instance the grid uses.
     */
    @JvmField
    val adapter = lazy {
        ArtistAdapter()
    }
    private val mAdapter: ArtistAdapter
        get() = adapter.value

    init {
        binding.titleText.setText(R.string.recommend_artists)
        binding.subtitleText.setOnClickListener(ViewClickDispatcher(this, 5))

        // Grid that never scrolls on its own; the enclosing list does the scrolling.
        val manager: GridLayoutManager = object : GridLayoutManager(getContext(), 3) {
            override fun canScrollVertically(): Boolean {
                return false
            }
        }
        recyclerview.layoutManager = manager
        recyclerview.adapter = mAdapter
        SpacingDecorations.addSpacing(MediaUtils.getViewDimenPx(
            R.dimen.grid_edge_internal_padding,
            this
        ),
            recyclerview
        )

        val loading: ShimmerLoadingView = ShimmerLoadingView(context)
        // Built with true, unlike the album and playlist sections, which pass false.
        loading.binding.recyclerView.adapter = loading.ShapeAdapter(true)
        placeholder = loading
        placeholder.setLayoutParams(
            ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        )
        // Floors the wrap-content placeholder's height at big_item_min_height.
        placeholder.setMinimumHeight(MediaUtils.getDimenPx(context,
            R.dimen.big_item_min_height
        ))
        ShimmerPlaceholder.wrapViews(recyclerview, null, placeholder)
        adaptTabletLayout()
    }

    /**
     * Null or an empty list shows the placeholder and hides the grid while the adapter keeps its
     * earlier items; a list with entries shows the grid and goes to setItems, and each entry must
     * be a non-null Artist for bindItem's cast.
     */
    fun setArtists(list: List<Artist?>?) {
        if (list == null || list.isEmpty()) {
            placeholder.setVisibility(VISIBLE)
            recyclerview.setVisibility(GONE)
        } else {
            placeholder.setVisibility(GONE)
            recyclerview.setVisibility(VISIBLE)
            mAdapter.setItems(list)
        }
    }

    class ArtistAdapter : SectionedAdapter<Any, RecyclerView.ViewHolder>() {
        override fun createItemViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): RecyclerView.ViewHolder {
            val binding = ItemRecommendArtistsViewBinding.inflate(
                LayoutInflater.from(parent.context),
                    parent,
                    false)
            return ArtistViewHolder(binding)
        }

        override fun bindItem(holder: RecyclerView.ViewHolder, position: Int) {
            holder as ArtistViewHolder
            // Throws if the item at this position is null or not an Artist.
            val artist: Artist = getItem(position) as Artist
            // Kept on the holder passed to the click listener; a recycled holder gets the newly
            // bound artist.
            holder.artist = artist

            holder.binding.name.text = artist.name
            MixedUtils.loadImage(artist, holder.binding.thumbnail)
        }

        inner class ArtistViewHolder(val binding: ItemRecommendArtistsViewBinding) :
            RecyclerView.ViewHolder(binding.root) {
                lateinit var artist: Artist

            /**
             * Done once per holder: unlike the album cell, the icon is left as the layout defines
             * it, and only the hover foreground and click listener are set.
             */
            init {
                val drawable =
                    CommonUtils.getDrawable(binding.root.context,
                        R.drawable.ic_recommend_artist_hover
                    )
                if (null != drawable) {
                    binding.thumbnail.foreground = drawable
                }

                itemView.setOnClickListener(DispatchingClickListener(this, 3))
            }
        }
    }
}
