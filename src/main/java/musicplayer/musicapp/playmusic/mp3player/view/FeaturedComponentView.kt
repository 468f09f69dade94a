/*
 * Shows featured songs in a grid that scrolls sideways, with up to three rows, and shows a loading
 * view while there are no songs. updateSongs is the entry point for data: it switches between the
 * loading view and the list, lowers the row count for short lists and hands the songs to
 * FeaturedSongAdapter. Both play paths read the adapter's current items. The header play button
 * queues every item through the companion functions, and tapping a card queues the same list
 * starting at that card. Each path then opens the player screen.
 */
package musicplayer.musicapp.playmusic.mp3player.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.imageview.ShapeableImageView

import app.util2.MixedUtils

import app.dispatch10.BaseForYouComponentView as BaseComponentView

import dev.android.player.framework.data.model.IdType
import dev.android.player.framework.data.model.Song
import dev.android.player.framework.utils.statics.PlayerActionStatics

import app.prefs.ScreenUtils

import helper.ActionRunner

import ui.adapter.SectionedAdapter

import listitem.ItemFeaturedSongBinding

import musicplayer.playmusic.audioplayer.base.view.CommonLoadingView

import app.nav.AppNavigator as PlayerLauncher

import player2.PlayerServiceClient as PlayerHolder

import app.recycler.SpacingDecorations
import app.recycler.RtlPagerSnapHelper as ItemSnapHelper

import strings.StringDecoder

import units.DisplayUnits

import helper.AppHelper as ToastHelper

import wrapper.RecyclerViewWrapper

import kotlin.math.min

class FeaturedComponentView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet?
) : BaseComponentView(context, attributeSet) {
    private val adapter by lazy { FeaturedSongAdapter() }
    /**
     * Upper bound on rows; updateSongs sets the layout manager to min(3, song count).
     */
    private val spanCount = 3
    /**
     * In a HORIZONTAL grid the span count is the number of rows, and items fill each column top to
     * bottom before the next column starts.
     */
    private val layoutManager by lazy {
        GridLayoutManager(context, spanCount, RecyclerView.HORIZONTAL, false)
    }
    /**
     * Assigned in init and handed to RecyclerViewWrapper together with the list.
     */
    private val loadingView: CommonLoadingView

    companion object {
        const val DEFAULT_INDEX = 0

        @JvmStatic
        fun handlePlayFeaturedComponentClicked(view: FeaturedComponentView) {
            // Items stay null or empty until updateSongs gets a non-empty list, so the play button
            // does nothing before then.
            val songs = view.adapter.items
            if (!songs.isNullOrEmpty()) {
                ActionRunner.execute { playTrack(view) }
                PlayerActionStatics.setPlaylist(StringDecoder.decode("", ""))
                ToastHelper.logEvent(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            }
        }

        @JvmStatic
        fun playTrack(view: FeaturedComponentView) {
            // The cast expects every item to be a Song. Every id is queued with start index -1 and
            // position 0.
            val randomTracks = view.adapter.items as Iterable<Song>
            PlayerHolder.play(
                randomTracks.map { it.id }.toLongArray(),
                -1, 0L, IdType.NA, true
            )
            PlayerLauncher.openPlayer(view.context)
        }
    }

    init {

        binding.titleText.setText(2131952156)
        binding.actionMore.visibility = GONE
        binding.actionPlay.visibility = VISIBLE
        binding.actionPlay.setOnClickListener { handlePlayFeaturedComponentClicked(this) }
        // end padding leaves room so the next column peeks in
        val recyclerWidth =
            ScreenUtils.getScreenWidth(context) - (if (ScreenUtils.isWideScreen(context)) (ScreenUtils.getScreenWidth(context) * 0.49f).toInt() else ScreenUtils.getScreenWidth(
                context
            ) / 3 * 2) - DisplayUnits.dp(20)
        // The end padding is the screen width minus one card width minus 20dp. For example, on a
        // 1080 px screen that is not wide, a card is 1080 / 3 * 2 = 720 px, and at 3 px per dp the
        // padding is 1080 - 720 - 60 = 300 px.
        recyclerview.setPaddingRelative(
            recyclerview.paddingStart,
            recyclerview.paddingTop,
            recyclerWidth,
            recyclerview.paddingBottom
        )
        recyclerview.layoutManager = layoutManager
        recyclerview.addItemDecoration(
            SpacingDecorations.SpacingItemDecoration(
                getContext().getResources().getDimension(2131165449).toInt(),
                getContext().getResources().getDimension(2131165403)
                    .toInt(), false, false
            )
        )
        recyclerview.adapter = adapter

        // Attached only after the layout manager and adapter are set on the list.
        ItemSnapHelper().attachToRecyclerView(recyclerview)
        // MATCH_PARENT width and WRAP_CONTENT height; the minimum height comes from a dimension
        // resource so the placeholder keeps its space before any songs arrive.
        loadingView = CommonLoadingView(getContext(), null).apply {
            layoutParams = ViewGroup.LayoutParams(-1, -2)
            minimumHeight = ToastHelper.getDimensionPixelSize(context, 2131165450)
        }
        RecyclerViewWrapper.attach(recyclerview, null, loadingView)
    }

    /**
     * Null and empty lists count as loading. With two songs the grid uses two rows, not three, so
     * the rows stay filled.
     */
    fun updateSongs(songs: List<Song>?) {
        if (songs.isNullOrEmpty()) {
            loadingView?.let { it.visibility = VISIBLE }
            recyclerview.visibility = GONE
        } else {
            loadingView?.let { it.visibility = GONE }
            recyclerview.visibility = VISIBLE
            layoutManager.spanCount = min(spanCount, songs.size)
            adapter.setItems(songs)
        }
    }

    class FeaturedSongAdapter :
        SectionedAdapter<Any, RecyclerView.ViewHolder>() {
        inner class SongViewHolder(val binding: ItemFeaturedSongBinding) :
            RecyclerView.ViewHolder(binding.root as LinearLayout) {
            /** The adapter this holder belongs to. */
            val owner: FeaturedSongAdapter
                get() = this@FeaturedSongAdapter

            init {
                itemView.setOnClickListener {
                    // Queues all adapter items in the order shown and starts at this card's
                    // bindingAdapterPosition, so the tapped song plays first.
                    val ids = (items as Iterable<Song>).map { it.id }.toLongArray()
                    PlayerHolder.play(ids, bindingAdapterPosition, 0L, IdType.NA, false)
                    PlayerLauncher.openPlayer(itemView.context)
                }
            }
        }

        override fun bindItem(
            holder: RecyclerView.ViewHolder, position: Int
        ) {
            val viewHolder = holder as SongViewHolder
            val item = getItem(position) as Song
            val binding = viewHolder.binding
            // Any failure while setting the text or loading the cover is printed, and the card
            // keeps whatever was already set.
            try {
                (binding.title as TextView).text = item.title
                (binding.artist as TextView).text = item.artistName
                MixedUtils.loadImage(item, binding.cover as ShapeableImageView)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        override fun createItemViewHolder(
            parent: ViewGroup, viewType: Int
        ): RecyclerView.ViewHolder {
            // Each card gets the same width used for the list's end padding: 49% of the screen on
            // wide screens, otherwise two thirds of it (720 px on a 1080 px screen), with
            // WRAP_CONTENT height.
            val binding = ItemFeaturedSongBinding.inflate(LayoutInflater.from(parent.context), parent)
            (binding.root as LinearLayout).layoutParams = ViewGroup.LayoutParams(
                if (ScreenUtils.isWideScreen(parent.context)) (ScreenUtils.getScreenWidth(parent.context) * 0.49f).toInt() else ScreenUtils.getScreenWidth(
                    parent.context
                ) / 3 * 2, -2
            )
            return SongViewHolder(
                binding
            )
        }
    }
}
