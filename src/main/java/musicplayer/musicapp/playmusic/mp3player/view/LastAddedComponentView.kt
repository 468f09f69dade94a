package musicplayer.musicapp.playmusic.mp3player.view

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ads2.AdHelper
import app.bootstrap.ComponentFactory
import app.callbacks2.ViewClickDispatcher
import app.dispatch10.BaseForYouComponentView
import app.dispatch10.ItemClickListener
import app.media.MediaUtils
import app.recycler.SpacingDecorations
import app.util2.MixedUtils
import dev.android.player.framework.data.model.Song
import drawables.DrawableLoader
import musicplayer.musicapp.playmusic.mp3player.databinding.ItemRecentPlayedViewBinding
import ui.adapter.SectionedAdapter

/**
 * Custom View for displaying last added songs in recently added section
 * Shows a horizontal list of recently added songs with title and "see all" option
 */
class LastAddedComponentView : BaseForYouComponentView {
    // Lazily created adapter for the song list
    private val adapter: Lazy<RecentSongsAdapter> =
        lazy(ComponentFactory(2)) as Lazy<RecentSongsAdapter>

    private val mAdapter: RecentSongsAdapter
        get() = adapter.value as RecentSongsAdapter

    /**
     * Constructor for XML inflation
     *
     * @param context Application context
     * @param attrs Attribute set from XML
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        // Set title for this component
        binding.titleText.setText(2131952497)
        // Set click listener for see all button
        binding.subtitleText.setOnClickListener(
            ViewClickDispatcher(
                this,
                4
            )
        )
        // Set horizontal linear layout manager for RecyclerView
        recyclerview.setLayoutManager(
            LinearLayoutManager(
                getContext(),
                LinearLayoutManager.HORIZONTAL, false
            )
        )
        // Set adapter for RecyclerView
        recyclerview.setAdapter(mAdapter)
        // Add space between items in horizontal list
        val recyclerView: RecyclerView = recyclerview
        SpacingDecorations.addSpacing(
            MediaUtils.getViewDimenPx(
                2131165403,
                this
            ), recyclerView
        )
    }

    /**
     * Updates the recently added songs list
     *
     * @param songs List of recently added songs
     */
    fun setSongs(songs: List<Song>?) {
        // Show or hide component based on data availability
        if (songs != null && !songs.isEmpty()) {
            setVisibility(View.VISIBLE)
            mAdapter.setItems(songs)
        } else {
            setVisibility(View.GONE)
        }
    }

    /**
     * Adapter for displaying recently added songs in horizontal list
     */
    class RecentSongsAdapter : SectionedAdapter<Any, RecyclerView.ViewHolder>() {
        /**
         * Binds song data to ViewHolder
         *
         * @param holder ViewHolder to bind data to
         * @param position Position of item in adapter
         */
        override fun bindItem(holder: RecyclerView.ViewHolder, position: Int) {
            val viewHolder: SongViewHolder =
                holder as SongViewHolder
            // Get song at current position
            val song: Song = getItem(position) as Song

            val currentItemBinding: ItemRecentPlayedViewBinding =
                viewHolder.binding
            // Set song title
            currentItemBinding.subtitle.setText(song.title)
            // Set artist name with cloud icon if applicable
            currentItemBinding.title.setText(song.artistName)
            AdHelper.setTrailingIcon(
                currentItemBinding.title,
                song.cloudFileId != null
            )
            // Load song thumbnail image
            MixedUtils.loadImage(
                song,
                currentItemBinding.thumbnail
            )
        }

        /**
         * Creates new ViewHolder for recently added song items
         *
         * @param parent Parent view group
         * @param viewType Type of view to create
         * @return New ViewHolder instance
         */
        override fun createItemViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            // Inflate item layout using view binding
            val binding: ItemRecentPlayedViewBinding =
                ItemRecentPlayedViewBinding.inflate(
                    LayoutInflater.from(parent.getContext()),
                    parent, false
                )
            return SongViewHolder(binding)
        }

        /**
         * ViewHolder for song item in recently added list
         */
        inner class SongViewHolder(
            val binding: ItemRecentPlayedViewBinding,
        ) : RecyclerView.ViewHolder(binding.root) {
            /**
             * Initializes ViewHolder with foreground drawable and click handling
             */
            init {
                // Get foreground drawable for thumbnail view
                val foreground: Drawable? =
                    DrawableLoader.getDrawable(itemView.getContext(), 2131231714)
                foreground?.let {
                    binding.thumbnail.foreground = it
                }
                // Set click listener for song item
                itemView.setOnClickListener(ItemClickListener(this@RecentSongsAdapter, this, 0))
            }
        }
    }
}
