/*
 * Shows albums as selectable list rows, keyed by album id. The base adapter calls
 * createItemViewHolder to inflate a row, and each AlbumViewHolder then fills it from one Album. A
 * row gets the check icon when its id is in the shared itemMap and the start icon otherwise. Every
 * match of keyword in the title and the artist subtitle is colored with a color read from the
 * current theme. The subtitle's width is then capped so a plural song count fits beside it.
 */
package album.actions

import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.AppContextHolder
import app.prefs.SearchPatterns as KeywordPattern
import app.prefs.ResourceHelper
import app.util2.MixedUtils
import dev.android.player.framework.data.model.Album
import musicplayer.musicapp.playmusic.mp3player.R
import musicplayer.musicapp.playmusic.mp3player.databinding.ItemManagerAlbumViewBinding
import musicplayer.musicapp.playmusic.mp3player.ui.manager.KeyedListAdapter
import musicplayer.playmusic.audioplayer.themes.ThemeManager
import strings.StringDecoder

class AlbumAdapter : KeyedListAdapter<Album> {
    // Always fails before the base constructor runs
    constructor() : super(throw NullPointerException())

    /**
     * Passes the listener, which may be null, straight to the base adapter.
     */
    constructor(listener: KeyedListAdapter.ItemsChangedListener<Album>?) : super(listener)

    /** The search text whose matches are highlighted. */
    var keyword: String = ""

    override fun createItemViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return AlbumViewHolder(
            ItemManagerAlbumViewBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )
    }

    override fun getItemId(data: Album): Long {
        return data.id
    }

    override fun getItemMap(): LinkedHashMap<Long, Album> {
        // associateBy keeps insertion order and lets a later album with a duplicate id replace the
        // earlier value in the first one's slot, so ids 1, 2, 1 give two entries with the second
        // album 1 under key 1.
        return LinkedHashMap(items.associateBy { it.id })
    }

    inner class AlbumViewHolder(val binding: ItemManagerAlbumViewBinding) :
        ItemViewHolder<Album>(binding.root) {

        override fun bind(data: Album) {
            val album: Album = data
            // Any failure below is only printed, which can leave the row partly filled.
            try {
                binding.icon.setImageResource(
                    if (itemMap.containsKey(album.id)) R.drawable.ic_feat_mask_selected_check else R.drawable.ic_feat_mask_selected_start
                )
                binding.title.text = album.name
                MixedUtils.loadImage(album, binding.cover)

                // Highlight the search keyword in the title
                val titleTheme = AppContextHolder.context.resources.newTheme()
                titleTheme.applyStyle(ThemeManager.themeStyle, true)
                val titleValue = TypedValue()
                titleTheme.resolveAttribute(2130968912, titleValue, true)
                val titleColor = titleValue.data
                val titleText = SpannableString(binding.title.text)
                val titleMatcher = KeywordPattern.of(keyword).matcher(titleText)
                // Each match gets its own span, so a keyword found twice gives two colored ranges.
                while (titleMatcher.find()) {
                    val start = titleMatcher.start()
                    val end = titleMatcher.end()
                    // Exclusive at both ends, so text later inserted at a range's edge does not
                    // take the color.
                    titleText.setSpan(ForegroundColorSpan(titleColor), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
                binding.title.text = titleText

                binding.subtitle.text = album.artistName

                // Highlight the search keyword in the subtitle
                val subtitleTheme = AppContextHolder.context.resources.newTheme()
                subtitleTheme.applyStyle(ThemeManager.themeStyle, true)
                val subtitleValue = TypedValue()
                subtitleTheme.resolveAttribute(2130968912, subtitleValue, true)
                val subtitleColor = subtitleValue.data
                val subtitleText = SpannableString(binding.subtitle.text)
                val subtitleMatcher = KeywordPattern.of(keyword).matcher(subtitleText)
                while (subtitleMatcher.find()) {
                    val start = subtitleMatcher.start()
                    val end = subtitleMatcher.end()
                    subtitleText.setSpan(ForegroundColorSpan(subtitleColor), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
                binding.subtitle.text = subtitleText

                // The decoded format string wraps the plural text for album.songCount.
                val itemText = String.format(
                    StringDecoder.decode("", ""),
                    ResourceHelper.getPluralString(itemView.context, R.plurals.play_count_songs, album.songCount)
                )
                binding.count.text = itemText
                // Leave room for the song count next to the subtitle
                val itemWidth = binding.count.paint.measureText(itemText).toInt()
                // For example, on a 1080 px wide screen with a 100 px count, the subtitle is
                // capped at 360 - 100 = 260 px.
                binding.subtitle.maxWidth = widthThird - itemWidth

            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        /**
         * Computed once per view holder on first use, as screen width divided by three with
         * integer division.
         */
        private val widthThird: Int by lazy {
            AppContextHolder.context.resources.displayMetrics.widthPixels / 3
        }
    }
}
