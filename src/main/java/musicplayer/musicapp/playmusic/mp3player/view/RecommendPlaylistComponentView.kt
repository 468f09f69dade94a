/*
 * Shows recommended playlists in a three-column grid scrolled by the enclosing list, with a
 * shimmer placeholder taking its place while there are none. The init block sets the title and
 * subtitle click, the non-scrolling grid, the lazily made adapter and spacing, then sizes the
 * placeholder and wraps it together with the grid. setPlaylists switches between the two views,
 * and each cell shows a RecommendPlayList's title and the image loaded from its source.
 */
package musicplayer.musicapp.playmusic.mp3player.view

import ui.adapter.SectionedAdapter
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import dev.android.player.framework.data.model.RecommendPlayList
import app.dispatch10.ForYouListComponentView
import app.sort.dialog.ClickDispatcher as HolderClickDispatcher
import app.util2.MixedUtils
import app.dispatch3.ViewClickListener
import app.loading2.ShimmerLoadingView
import app.media.MediaUtils
import musicplayer.musicapp.playmusic.mp3player.R
import musicplayer.musicapp.playmusic.mp3player.databinding.ItemRecommendPlaylistViewBinding
import app.fileutil.ShimmerPlaceholder
import app.recycler.SpacingDecorations
import app.utils.CommonUtils

class RecommendPlaylistComponentView @JvmOverloads constructor(context: Context, attrs: AttributeSet?) : ForYouListComponentView(context, attrs) {

    companion object {
        const val UNSET = 0
    }

    @JvmField
    val placeholder: ShimmerLoadingView
    /**
     * First read in init through mAdapter, so the grid is given this adapter during construction
     * and setPlaylists updates that same instance.
     */
    @JvmField
    val adapter = lazy {
        PlaylistAdapter()
    }
    private val mAdapter: PlaylistAdapter
        get() = adapter.value

    init {
        binding.titleText.setText(R.string.recommend_playlists)
        binding.subtitleText.setOnClickListener(ViewClickListener(this, 7))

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
        // Built with false, the same as the album section; the artist section passes true.
        loading.binding.recyclerView.adapter = loading.ShapeAdapter(false)
        placeholder = loading
        placeholder.setLayoutParams(
            ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        )
        placeholder.setMinimumHeight(MediaUtils.getDimenPx(context,
            R.dimen.big_item_min_height
        ))
        ShimmerPlaceholder.wrapViews(recyclerview, null, placeholder)
        adaptTabletLayout()
    }

    /**
     * Null or empty makes the placeholder visible and the grid gone, with the adapter's items
     * unchanged; one or more entries make the grid visible and go to setItems, and bindItem then
     * needs every entry to be a non-null RecommendPlayList.
     */
    fun setPlaylists(list: List<RecommendPlayList?>?) {
        if (list == null || list.isEmpty()) {
            placeholder.setVisibility(VISIBLE)
            recyclerview.setVisibility(GONE)
        } else {
            placeholder.setVisibility(GONE)
            recyclerview.setVisibility(VISIBLE)
            mAdapter.setItems(list)
        }
    }

    class PlaylistAdapter : SectionedAdapter<Any, RecyclerView.ViewHolder>() {
        override fun createItemViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): RecyclerView.ViewHolder {
            val binding = ItemRecommendPlaylistViewBinding.inflate(
                LayoutInflater.from(parent.context),
                    parent,
                    false)
            return PlaylistViewHolder(binding)
        }

        override fun bindItem(holder: RecyclerView.ViewHolder, position: Int) {
            holder as PlaylistViewHolder
            // The cast throws on a null entry or one of another type.
            val playlist = getItem(position) as RecommendPlayList
            holder.playlist = playlist

            holder.binding.title.text = playlist.title
            // The image comes from the playlist's source, not from the item itself as in the album
            // and artist cells.
            MixedUtils.loadImage(playlist.source, holder.binding.thumbnail)
        }

        inner class PlaylistViewHolder(val binding: ItemRecommendPlaylistViewBinding) : RecyclerView.ViewHolder(binding.root) {
            lateinit var playlist: RecommendPlayList

            /**
             * Runs once per holder, so the hover foreground and click listener are not added again
             * on each bind.
             */
            init {
                val drawable =
                    CommonUtils.getDrawable(binding.root.context,
                        R.drawable.ic_recommend_playlist_hover
                    )
                if (null != drawable) {
                    binding.thumbnail.foreground = drawable
                }

                // HolderClickDispatcher is an alias for app.sort.dialog.ClickDispatcher, a
                // different class from the ClickDispatcher the album cells use.
                itemView.setOnClickListener(HolderClickDispatcher(this, 4))
            }
        }
    }
}
