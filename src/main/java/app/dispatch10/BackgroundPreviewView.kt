/*
 * Shows a horizontal strip of sample song cards styled by a chosen background's theme, and never
 * passes touch events on to the list. The init block sets up the inherited recycler view: a
 * one-row horizontal grid, extra end padding, spacing decoration and a snap helper, with the
 * lazily created adapter attached. setData gives the Background to the adapter before it supplies
 * four sample songs. Each bind can then resolve the placeholder image from that background's
 * theme.
 */
package app.dispatch10

import android.content.Context
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.ViewGroup
import androidx.core.view.updatePaddingRelative
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.AppContextHolder
import app.media.MediaUtils
import app.prefs.ScreenUtils
import app.prefs.ViewEffects
import app.prefs.ViewUtils
import app.recycler.RtlPagerSnapHelper
import app.recycler.SpacingItemDecoration
import com.google.android.material.imageview.ShapeableImageView
import com.google.android.play.core.appupdate.d_2
import dev.android.player.framework.data.model.Song
import musicplayer.musicapp.playmusic.mp3player.R
import musicplayer.musicapp.playmusic.mp3player.databinding.ItemMyFavoritePreViewBinding
import musicplayer.playmusic.audioplayer.themes.ThemeManager
import musicplayer.playmusic.audioplayer.themes.bean.Background
import strings.StringDecoder
import ui.adapter.SectionedAdapter

class BackgroundPreviewView(context: Context) : ForYouComponentView(context) {

    class ThemePreviewAdapter : SectionedAdapter<Any, RecyclerView.ViewHolder>() {

        /**
         * Theme source for the placeholder and error images. While it is null, bindItem fills in
         * only the text fields and starts no cover request.
         */
        var background: Background? = null
        inner class ThemePreviewViewHolder(val binding: ItemMyFavoritePreViewBinding) :
            RecyclerView.ViewHolder(binding.rootView)

        override fun bindItem(holder: RecyclerView.ViewHolder, position: Int) {
            /**
             * Both casts assume every item is a Song and every holder comes from
             * createItemViewHolder. They run outside the try block, so a mismatch throws
             * ClassCastException to the caller.
             */
            val viewHolder = holder as ThemePreviewViewHolder
            val song = getItem(position) as Song
            val b = viewHolder.binding
            try {
                val tvTitle = b.artistView
                val ivCover: ShapeableImageView = b.coverIv
                // The view named titleTv gets the artist name, and the view named artistView gets
                // the song title.
                b.titleTv.text = song.artistName
                tvTitle.text = song.title
                val bg = background
                if (bg != null) {
                    val resources = AppContextHolder.application.resources
                    // A fresh Theme is built from the application resources and styled with the
                    // background's theme resource. The placeholder attribute then resolves for
                    // that background, not for the theme of the activity hosting the list.
                    val newTheme = resources.newTheme()
                    newTheme.applyStyle(ThemeManager.themeResIdFor(bg), /* force = */ true)
                    val resID = TypedValue()
                    newTheme.resolveAttribute(
                        R.attr.placeHolderImage,
                        resID,
                        /* resolveRefs = */ true
                    )
                    // Because resolveRefs is true, resourceId holds the referenced drawable id. If
                    // the theme does not define the attribute, resourceId keeps the TypedValue
                    // default of 0. The same id serves as both the placeholder and the error
                    // image.
                    val placeHolderImages = resID.resourceId
                    // Both branches build the same request. When the feature flag is on,
                    // dontAnimate is added to the chain before into.
                    if (ViewEffects.isFeatureEnabled()) {
                        ThemeManager.loadSourceRequest(
                            viewHolder.itemView.context,
                            song.cover
                        ).placeholder(placeHolderImages).error(placeHolderImages)
                            .dontAnimate().into(ivCover)

                    } else {
                        ThemeManager.loadSourceRequest(viewHolder.itemView.context, song.cover)
                            .placeholder(placeHolderImages).error(placeHolderImages)
                            .into(ivCover)

                    }
                }
            } catch (e: Exception) {
                // A failure while building the request is only printed, and the card keeps the
                // text already set above.
                e.printStackTrace()
            }
        }

        override fun createItemViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val binding = ItemMyFavoritePreViewBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            // Each item takes two thirds of the space left after the side margins.
            binding.rootView.layoutParams = ViewGroup.LayoutParams(
                (ScreenUtils.getScreenWidth(parent.context) - d_2.r(120)) / 3 * 2,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            return ThemePreviewViewHolder(binding)
        }
    }

    // The preview is display-only, so touches are not passed on.
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        return false
    }
    /**
     * Both values are lazy, but init reads each of them, so the adapter and the layout manager are
     * created during construction.
     */
    val adapter: Lazy<ThemePreviewAdapter> = lazy {
        ThemePreviewAdapter()
    }
    val layoutManager: Lazy<GridLayoutManager> = lazy {
        // A span count of 1 with horizontal orientation lays all cards out in a single scrolling
        // row.
        GridLayoutManager(context, 1, RecyclerView.HORIZONTAL, false)
    }
    init {
        binding.title.setText(2131952353)
        // The end padding is a third of the screen width minus d_2.r(40). For a 1080-pixel-wide
        // screen that is 360 minus d_2.r(40).
        val mWidth = ScreenUtils.getScreenWidth(context) / 3.0f
        val spacingV = d_2.r(40)
        val itemSpacingL = ((mWidth.toInt()) - spacingV)
        layoutRecyclerview.layoutParams = (layoutRecyclerview.layoutParams as ViewGroup.MarginLayoutParams).apply {
            topMargin = MediaUtils.getViewDimenPx(R.dimen.persona_dimen_19_dp, this@BackgroundPreviewView)
        }
        // Only the end padding changes; the start padding is passed back with its current value.
        recyclerview.updatePaddingRelative(start = recyclerview.paddingStart, end = itemSpacingL)
        recyclerview.layoutManager = layoutManager.value
        recyclerview.adapter = adapter.value
        // The start spacing is d_2.r(10) in right-to-left layouts and d_2.r(20) otherwise.
        // d_2.r(16) is passed as the decoration's second spacing value.
        val startSpacingL = if (ViewUtils.isRtl(this)) d_2.r(10) else d_2.r(20)
        val centerSpacingL = d_2.r(16)
        recyclerview.addItemDecoration(
            SpacingItemDecoration(startSpacingL, centerSpacingL)
        )
        RtlPagerSnapHelper().attachToRecyclerView(recyclerview)
    }

    // Fills the preview with fixed sample songs drawn in the given background's theme.
    fun setData(bg: Background){
        // The background is stored before setItems and the full refresh, so every rebind that
        // follows uses the new theme.
        adapter.value.background = bg
        // Four sample songs replace any earlier items. Their title, artist and cover values all
        // come from StringDecoder.
        adapter.value.setItems(ArrayList<Any>().apply {
            this.add(Song().apply {
                title = StringDecoder.decode("", "")
                artistName = StringDecoder.decode("", "")
                cover = StringDecoder.decode("", "")
            })
            this.add(Song().apply {
                title = StringDecoder.decode("", "")
                artistName = StringDecoder.decode("", "")
                cover = StringDecoder.decode("", "")
            })
            this.add(Song().apply {
                title = StringDecoder.decode("", "")
                artistName = StringDecoder.decode("", "")
                cover = StringDecoder.decode("", "")
            })
            this.add(Song().apply {
                title = StringDecoder.decode("", "")
                artistName = StringDecoder.decode("", "")
                cover = StringDecoder.decode("", "")
            })
        })
        // A full rebind makes cards that are already on screen load their placeholders again from
        // the new background.
        adapter.value.notifyDataSetChanged()
    }

}
