/*
 * Shows a horizontal "recently played" strip that previews how a theme Background looks. The init
 * block sets the title, a horizontal LinearLayoutManager, a lazily created PreviewAdapter and item
 * spacing. setData first hands the Background to the adapter and then supplies four fixed Song
 * items. The adapter resolves the theme's default album art from that Background and uses it as
 * the placeholder and error image. The whole view rejects touch input.
 */
package app.dispatch10

import android.content.Context
import android.util.TypedValue.COMPLEX_UNIT_SP
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.bootstrap.CallbackHelper
import app.media.MediaUtils
import app.prefs.ViewEffects
import app.recycler.SpacingDecorations
import com.bumptech.glide.RequestBuilder
import dev.android.player.framework.data.model.Song
import app.AppContextHolder
import musicplayer.musicapp.playmusic.mp3player.R
import musicplayer.musicapp.playmusic.mp3player.databinding.ItemRecentPlayedPreviewBinding
import musicplayer.playmusic.audioplayer.themes.ThemeManager
import musicplayer.playmusic.audioplayer.themes.bean.Background
import strings.StringDecoder
import ui.adapter.SectionedAdapter
import com.bumptech.glide.load.resource.bitmap.RoundedCorners as t_2

class ThemePreviewView(context: Context) : ForYouComponentView(context) {

    /**
     * Lazy, so the adapter is created by the first getMAdapter call during init.
     */
    private val adapter: Lazy<PreviewAdapter> = lazy { PreviewAdapter() }

    private fun getMAdapter(): PreviewAdapter {
        return this.adapter.value
    }

    init {
        StringDecoder.decode("", "")
        this.getBinding().title.setText(R.string.title_recently_played_song)

        // Horizontal and not reversed: the first song appears at the start edge.
        this.recyclerview.layoutManager = LinearLayoutManager(this.context, RecyclerView.HORIZONTAL, false)
        this.recyclerview.adapter = getMAdapter()
        // The same spacing_mini dimension later serves as the corner radius for rounded
        // thumbnails.
        val dp2p = MediaUtils.getViewDimenPx(R.dimen.spacing_mini, this)
        SpacingDecorations.addSpacing(dp2p, this.recyclerview)
    }

    // The preview is display-only and ignores touch input
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // Returning false without calling super means no child gets the event, so the strip can't
        // be scrolled or tapped.
        return false
    }

    fun setData(background: Background?) {
        // The background is assigned before setItems, so rows bound for the new items already use
        // this background.
        this.getMAdapter().background = background

        // Always four Song objects, each given a title, artist name and cover through
        // StringDecoder.
        val songs: ArrayList<Song> = ArrayList()
        Song().also { item ->
            item.title = StringDecoder.decode("", "")
            item.artistName = StringDecoder.decode("", "")
            item.cover = StringDecoder.decode("", "")
        }
            .run {
                songs.add(this)
            }
        Song().also { item ->
            item.title = StringDecoder.decode("", "")
            item.artistName = StringDecoder.decode("", "")
            item.cover = StringDecoder.decode("", "")
        }
            .run {
                songs.add(this)
            }
        Song().also { item ->
            item.title = StringDecoder.decode("", "")
            item.artistName = StringDecoder.decode("", "")
            item.cover = StringDecoder.decode("", "")
        }
            .run {
                songs.add(this)
            }
        Song().also { item ->
            item.title = StringDecoder.decode("", "")
            item.artistName = StringDecoder.decode("", "")
            item.cover = StringDecoder.decode("", "")
        }
            .run {
                songs.add(this)
            }

        // The cast matches the adapter's Any item type. bindItem casts each item back to Song.
        getMAdapter().setItems(songs as List<Any>)
    }

    /**
     * Binds Song items into small preview cells. The optional background controls the fallback
     * artwork.
     */
    class PreviewAdapter : SectionedAdapter<Any, RecyclerView.ViewHolder>() {
        var background: Background? = null


        /**
         * Both casts assume every item is a Song and every holder comes from createItemViewHolder.
         * Any other type throws ClassCastException.
         */
        override fun bindItem(holder: RecyclerView.ViewHolder, position: Int) {
            val holderCasted = holder as PreviewViewHolder
            val data = getItem(position) as Song
            val binding = holderCasted.binding
            val title = binding.title
            val thumb = binding.thumbnail
            val subtitle = binding.subtitle
            // Fixed 11sp and 9sp sizes keep the preview text smaller than in a full-size row.
            title.setTextSize(COMPLEX_UNIT_SP, 11f)
            subtitle.setTextSize(COMPLEX_UNIT_SP, 9f)

            title.text = data.title
            subtitle.text = data.artistName

            // With no background, only the text is bound and the thumbnail keeps whatever image it
            // had.
            background?.let { background ->
                val newTheme = AppContextHolder.appContext.resources.newTheme()
                val resId = CallbackHelper.applyThemeAttribute(background, newTheme, true, R.attr.defaultAlbumArt, true).resourceId
                var request: RequestBuilder<*>?
                if (ViewEffects.isFeatureEnabled()) {
                    request = ThemeManager.loadSourceRequest(holderCasted.itemView.context, data.cover).placeholder(resId).error(resId).transform(t_2(MediaUtils.getViewDimenPx(R.dimen.spacing_mini, binding.root)));
                    request?.into(thumb)
                    return
                }
                request = ThemeManager.loadSourceRequest(holderCasted.itemView.context, data.cover).placeholder(resId).error(resId)
                request?.into(thumb)
            }


        }

        override fun createItemViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            // attachToRoot is false because RecyclerView attaches the item view itself.
            return PreviewViewHolder(ItemRecentPlayedPreviewBinding.inflate(LayoutInflater.from(parent.context), parent, false))
        }

        /**
         * Keeps the binding so bindItem can reach the title, subtitle and thumbnail views.
         */
        inner class PreviewViewHolder(val binding: ItemRecentPlayedPreviewBinding) : RecyclerView.ViewHolder(binding.root) {
            init {
                StringDecoder.decode("", "")
            }
        }
    }
}
