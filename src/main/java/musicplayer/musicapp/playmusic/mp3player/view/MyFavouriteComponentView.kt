/*
 * Shows favourite songs in a horizontal grid of one or two rows, and hides itself when there are
 * none. init builds the lazy layout manager and adapter and sets the end padding and spacing.
 * setSongs picks the row count from the list size before passing the list on. Row width and end
 * padding both come from the screen width.
 */
package musicplayer.musicapp.playmusic.mp3player.view

import ui.adapter.SectionedAdapter
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import clicks.HolderClickListener
import com.google.android.play.core.appupdate.d_2
import app.dispatch10.BaseForYouComponentView
import app.dispatch10.FavouriteClickListener
import dev.android.player.framework.data.model.Song
import app.util2.MixedUtils as ImageLoader
import musicplayer.musicapp.playmusic.mp3player.R
import musicplayer.musicapp.playmusic.mp3player.databinding.ItemMyFavoriteViewBinding
import app.recycler.RtlPagerSnapHelper
import app.recycler.SpacingItemDecoration
import app.prefs.ViewUtils
import util.getScreenWidth
import views.setTrailingIcon

class MyFavouriteComponentView(context: Context, attrs: AttributeSet?) :
    BaseForYouComponentView(context, attrs) {

    private val adapterLazy = lazy { FavouriteAdapter() }

    private val mAdapter: FavouriteAdapter
        get() = adapterLazy.value

    /**
     * Span count here is the number of rows; reverseLayout is fixed when the manager is first
     * built, in init, if ViewUtils reports RTL.
     */
    private val layoutManagerLazy = lazy {
        GridLayoutManager(context, 2, RecyclerView.HORIZONTAL, false).also {
            if (ViewUtils.isRtl(this)) {
                it.reverseLayout = true
            }
        }
    }

    private val mLayoutManager: GridLayoutManager
        get() = layoutManagerLazy.value

    init {
        binding.titleText.setText(R.string.your_favorites_home)
        binding.subtitleText.setOnClickListener(FavouriteClickListener())

        // End padding is a third of the screen width less d_2.r(40), so on a 1080 px screen it is
        // 360 px less d_2.r(40).
        var screenW = context.getScreenWidth() / 3f
        var viewSpace = screenW.toInt() - d_2.r(40)
        recyclerview.setPaddingRelative(
            recyclerview.getPaddingStart(),
            recyclerview.getPaddingTop(),
            viewSpace,
            recyclerview.getPaddingBottom()
        )
        recyclerview.setLayoutManager(mLayoutManager)
        recyclerview.setAdapter(mAdapter)

        // Horizontal spacing is d_2.r(10) in RTL and d_2.r(20) otherwise.
        var spaceH = if (ViewUtils.isRtl(this)) d_2.r(10) else d_2.r(20)
        var spaceV = d_2.r(16)
        recyclerview.addItemDecoration(SpacingItemDecoration(spaceH, spaceV))

        RtlPagerSnapHelper().attachToRecyclerView(recyclerview)
    }

    /**
     * Null or empty hides the view and leaves the adapter's old items. One song uses one row and
     * more use two, so five songs fill columns as 0-1, 2-3, then 4 alone.
     */
    fun setSongs(songs: List<Song>?) {
        if (songs != null && !songs.isEmpty()) {
            visibility = View.VISIBLE
            if (songs.size < 2) {
                mLayoutManager.spanCount = 1
            } else {
                mLayoutManager.spanCount = 2
            }
            mAdapter.setItems(songs)
        } else {
            visibility = View.GONE
        }
    }

    class FavouriteAdapter : SectionedAdapter<Any, RecyclerView.ViewHolder>() {

        /**
         * Rows are two thirds of the screen wide, dividing first: 1080 / 3 = 360, times 2 = 720
         * px.
         */
        override fun createItemViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val binding = ItemMyFavoriteViewBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            val layoutParams = ViewGroup.LayoutParams(
                parent.context.getScreenWidth() / 3 * 2,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            binding.rootView.setLayoutParams(layoutParams)
            return FavouriteViewHolder(binding)
        }

        inner class FavouriteViewHolder(val binding: ItemMyFavoriteViewBinding) :
            RecyclerView.ViewHolder(binding.rootView) {

            /** The adapter that holds this row. */
            val adapter: FavouriteAdapter
                get() = this@FavouriteAdapter

            init {
                itemView.setOnClickListener(HolderClickListener(this, 6))
            }
        }

        override fun bindItem(holder: RecyclerView.ViewHolder, position: Int) {
            holder as FavouriteViewHolder

            // The cast to Song sits outside the try, so another item type throws
            // ClassCastException from bindItem.
            val song = getItem(position) as Song
            try {
                holder.binding.apply {
                    artistView.setText(song.title)
                    titleTv.setText(song.artistName)

                    // The trailing icon shows only for songs with a cloudFileId.
                    titleTv.setTrailingIcon(song.cloudFileId != null)

                    ImageLoader.loadImage(song, coverIv)
                }

            } catch (e: Exception) {
                // Binding failures are printed and swallowed, leaving the row with whatever was
                // set before the failure.
                e.printStackTrace()
            }
        }
    }

    companion object {
        /** Read by the Java callers only to load this class. */
        const val ZERO = 0
    }
}
