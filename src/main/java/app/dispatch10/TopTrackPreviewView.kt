package app.dispatch10

import android.content.Context
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.AppContextHolder
import app.media.MediaUtils
import app.prefs.NumberFormatter
import app.prefs.ViewEffects
import app.recycler.SpacingDecorations
import style.ThemeAttributes
import dev.android.player.framework.data.model.Song
import musicplayer.musicapp.playmusic.mp3player.R
import musicplayer.musicapp.playmusic.mp3player.databinding.ItemTopTrackPreViewBinding
import musicplayer.playmusic.audioplayer.themes.ThemeManager
import musicplayer.playmusic.audioplayer.themes.bean.Background
import strings.StringDecoder
import ui.adapter.SectionedAdapter

/**
 * Shows a horizontal, non-interactive preview of three sample tracks styled for a given
 * background. setData first stores the background on the adapter and then supplies the songs, so
 * each bind can resolve the placeholder resource from that background. bindItem writes each song's
 * title and formatted count and loads its cover through ThemeManager. Touches are never
 * dispatched, so the list cannot be scrolled or tapped.
 */
class TopTrackPreviewView(context: Context) : ForYouComponentView(context) {

    private val mAdapter: TopTrackPreviewAdapter by lazy { TopTrackPreviewAdapter() }

    init {
        StringDecoder.decode("", "")
        // The title and list belong to the ForYouComponentView base. The list is made horizontal
        // here, with spacing from a dimension.
        binding.title.setText(R.string.top_tracks)
        recyclerview.layoutManager = LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false)
        recyclerview.adapter = mAdapter
        SpacingDecorations.addSpacing(MediaUtils.getViewDimenPx(R.dimen.dp_10, this), recyclerview)
    }

    // Preview only: touches are not delivered to the list.
    override fun dispatchTouchEvent(event: MotionEvent?): Boolean {
        return false
    }

    /**
     * Each call builds a new list of three songs, with counts 10, 10 and 4, and passes it to
     * setItems. The background is assigned before that, so rows bound afterwards can use it.
     */
    fun setData(bg: Background) {
        mAdapter.background = bg
        val adapter = mAdapter
        val list = ArrayList<Song>()
        val song = Song()
        song.title = StringDecoder.decode("", "")
        song.artistName = StringDecoder.decode("", "")
        song.count = 10
        song.cover = StringDecoder.decode("", "")
        list.add(song)
        val song1 = Song()
        song1.title = StringDecoder.decode("", "")
        song1.artistName = StringDecoder.decode("", "")
        song1.count = 10
        song1.cover = StringDecoder.decode("", "")
        list.add(song1)
        val song2 = Song()
        song2.title = StringDecoder.decode("", "")
        song2.artistName = StringDecoder.decode("", "")
        song2.count = 4
        song2.cover = StringDecoder.decode("", "")
        list.add(song2)
        adapter.setItems(list as List<Any>)
    }

    class TopTrackPreviewAdapter : SectionedAdapter<Any, RecyclerView.ViewHolder>() {

        @JvmField
        var background: Background? = null

        override fun createItemViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val binding = ItemTopTrackPreViewBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return TopTrackPreviewHolder(binding)
        }

        override fun bindItem(holder: RecyclerView.ViewHolder, position: Int) {
            val mHolder = holder as TopTrackPreviewHolder
            val song = getItem(position) as Song
            with(mHolder.binding) {
                // Text sizes are set in scaled pixels on every bind: 11 for durationView, which
                // holds the title, and 10 for titleText, which holds the count formatted by
                // NumberFormatter.
                with(durationView) { setTextSize(TypedValue.COMPLEX_UNIT_SP, 11f) }
                with(titleText) { setTextSize(TypedValue.COMPLEX_UNIT_SP, 10f) }
                durationView.text = song.title
                titleText.text = NumberFormatter.format(song.count)
                // With no background set, no cover load is started for the row.
                this@TopTrackPreviewAdapter.background?.let { bg ->
                    val newTheme = AppContextHolder.appContext.resources.newTheme()
                    // A new theme from the application resources is resolved together with the
                    // background for one attribute. Its resourceId then serves as both the
                    // placeholder and the error image.
                    val color = ThemeAttributes.resolve(bg, newTheme, true, 2130969096, true).resourceId
                    // The two requests differ only in dontAnimate, which is added when
                    // ViewEffects.isEnabled() returns true.
                    if (ViewEffects.isEnabled()) {
                        ThemeManager.loadSourceRequest(mHolder.itemView.context, song.cover)
                            .placeholder(color)
                            .error(color)
                            .dontAnimate()
                            .into(coverImage)
                    } else {
                        ThemeManager.loadSourceRequest(mHolder.itemView.context, song.cover)
                            .placeholder(color)
                            .error(color)
                            .into(coverImage)
                    }
                }
            }
        }

        /**
         * Inner class, so each holder keeps a reference to its adapter.
         */
        inner class TopTrackPreviewHolder(@JvmField val binding: ItemTopTrackPreViewBinding) : RecyclerView.ViewHolder(binding.rootView) {

            init {
                StringDecoder.decode("", "")
            }
        }
    }
}
