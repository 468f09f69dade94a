/*
 * Shows recommended albums in a three-column grid that the enclosing list scrolls, with a shimmer
 * placeholder in its place while there is nothing to show. The init block sets the title and the
 * subtitle click, the non-scrolling grid, the lazily built adapter and spacing, then sizes the
 * placeholder and wraps it together with the grid. setAlbums picks which of the two views is
 * visible, and each cell binds one Album's name and image.
 */
package musicplayer.musicapp.playmusic.mp3player.view

import app.dispatch4.ActionClickListener
import ui.adapter.SectionedAdapter
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import dev.android.player.framework.data.model.Album
import app.ui.dialog.ClickDispatcher
import app.dispatch10.ForYouListComponentView
import app.util2.MixedUtils
import app.loading2.ShimmerLoadingView
import app.media.MediaUtils
import musicplayer.musicapp.playmusic.mp3player.R
import musicplayer.musicapp.playmusic.mp3player.databinding.ItemRecommendAlbumsViewBinding
import app.fileutil.ShimmerPlaceholder
import app.recycler.SpacingDecorations
import app.utils.CommonUtils

class RecommendAlbumsComponentView @JvmOverloads constructor(context: Context, attrs: AttributeSet?) : ForYouListComponentView(context, attrs) {

    companion object {
        const val UNSET = 0
    }

    /**
     * Shown instead of the grid whenever setAlbums receives null or an empty list; assigned once
     * during init.
     */
    @JvmField
    val placeholder: ShimmerLoadingView
    /**
     * First read in init through mAdapter, so the adapter exists once construction ends and every
     * later setItems call reaches the instance the grid already holds.
     */
    @JvmField
    val adapter = lazy {
        AlbumAdapter()
    }
    private val mAdapter: AlbumAdapter
        get() = adapter.value

    init {
        binding.titleText.setText(R.string.recommend_albums)
        binding.subtitleText.setOnClickListener(ActionClickListener(this, 4))

        // Grid that never scrolls on its own; the enclosing list does the scrolling.
        val manager: GridLayoutManager = object : GridLayoutManager(getContext(), 3) {
            override fun canScrollVertically(): Boolean {
                return false
            }
        }
        recyclerview.layoutManager = manager
        recyclerview.adapter = mAdapter
        SpacingDecorations.addSpacing(
            MediaUtils.getViewDimenPx(R.dimen.grid_edge_internal_padding, this),
            recyclerview
        )

        val loading: ShimmerLoadingView = ShimmerLoadingView(context)
        // The shimmer's inner list gets a ShapeAdapter built with false; the artist section passes
        // true, so this flag is what sets the two apart.
        loading.binding.recyclerView.adapter = loading.ShapeAdapter(false)
        placeholder = loading
        placeholder.setLayoutParams(
            ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        )
        // Keeps the wrap-content placeholder from being shorter than big_item_min_height.
        placeholder.setMinimumHeight(MediaUtils.getDimenPx(context,
            R.dimen.big_item_min_height
        ))
        ShimmerPlaceholder.wrapViews(recyclerview, null, placeholder)
        adaptTabletLayout()
    }

    /**
     * Null or empty shows the placeholder and hides the grid, leaving the adapter's earlier items
     * as they were; a list with entries shows the grid and goes to setItems, where every entry
     * must be a non-null Album for bindItem's cast.
     */
    fun setAlbums(list: List<Album?>?) {
        if (list == null || list.isEmpty()) {
            placeholder.setVisibility(VISIBLE)
            recyclerview.setVisibility(GONE)
        } else {
            placeholder.setVisibility(GONE)
            recyclerview.setVisibility(VISIBLE)
            mAdapter.setItems(list)
        }
    }

    class AlbumAdapter : SectionedAdapter<Any, RecyclerView.ViewHolder>() {
        override fun createItemViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): RecyclerView.ViewHolder {
            val binding = ItemRecommendAlbumsViewBinding
                .inflate(LayoutInflater.from(parent.context),
                    parent,
                    false)
            return AlbumViewHolder(binding)
        }

        /**
         * The holder must be an AlbumViewHolder and the item a non-null Album; either cast throws
         * otherwise.
         */
        override fun bindItem(holder: RecyclerView.ViewHolder, position: Int) {
            holder as AlbumViewHolder
            val album: Album = getItem(position) as Album
            // Stored on the holder that the click listener was given; binding a recycled holder
            // replaces the previous album.
            holder.album = album

            holder.binding.title.text = album.name
            MixedUtils.loadImage(album, holder.binding.thumbnail)
        }

        inner class AlbumViewHolder(val binding: ItemRecommendAlbumsViewBinding) : RecyclerView.ViewHolder(binding.root) {
            lateinit var album: Album

            /**
             * Runs once per holder, so the hover foreground, hidden icon and click listener are
             * set on creation rather than on every bind.
             */
            init {
                val drawable =
                    CommonUtils.getDrawable(binding.root.context,
                        R.drawable.ic_recommend_album_hover
                    )
                if (null != drawable) {
                    binding.thumbnail.foreground = drawable
                }
                binding.icon.visibility = View.GONE
                itemView.setOnClickListener(ClickDispatcher(this, 1))
            }
        }
    }
}
