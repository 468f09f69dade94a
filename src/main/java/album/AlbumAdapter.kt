/*
 * Adapter for album search results. Each row shows the album name, a song-count label, the artist
 * and the cover, and the search query is highlighted wherever it matches the name. The base
 * adapter binds each row first. onBindViewHolder2 then attaches two listeners: a row click opens
 * song detail, and an overflow click opens the more dialog. createItemViewHolder inflates one
 * binding per holder.
 */
package album

import android.text.SpannableString
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.AppContextHolder
import format.TextFormatter
import app.util2.MixedUtils as CoverLoader
import app.prefs.ResourceHelper
import app.prefs.SearchPatterns
import app.search.BaseSearchAdapter
import strings.StringDecoder
import dev.android.player.framework.data.model.Album
import musicplayer.musicapp.playmusic.mp3player.databinding.ItemAlbumViewBinding
import musicplayer.playmusic.audioplayer.themes.ThemeManager
import unnamed.ThemeAttributeResolver

class AlbumAdapter : BaseSearchAdapter<Album>() {

    inner class AlbumViewHolder(val binding: ItemAlbumViewBinding) : BaseSearchAdapter.SearchViewHolder<Album>(binding.rootView) {
        /**
         * Computed once per holder on first bind: display width minus twice one dimension and
         * minus another. The artist text and the count label share what is left.
         */
        private val widthLimit by lazy {
            val displayWidth = AppContextHolder.appContext.resources.displayMetrics.widthPixels
            val available = displayWidth
            val spare = AppContextHolder.appContext.resources.getDimension(2131165410) * 2
            val b = AppContextHolder.appContext.resources.getDimension(2131165414).toInt()
            available - spare.toInt() - b
        }

        override fun bind(item: Album) {
            binding.durationText.setText(item.name)
            val extra = StringDecoder.decode("", "")
            val base = ResourceHelper.getPluralString(itemView.context, 2131820557, item.songCount)
            // The count label is built from a plural string chosen by songCount.
            val songCountLabel = TextFormatter.format(arrayOf<Any?>(base), 1, extra, "", "")
            // The label's width is measured with nameText's paint so the artist gets only the
            // remaining space. Example: if widthLimit is 600 and the label measures 120, the
            // artist is capped at 480 px.
            val countWidth = binding.nameText.paint.measureText(songCountLabel).toInt()
            binding.titleText.setMaxWidth(widthLimit - countWidth)
            binding.nameText.setText(songCountLabel)
            // The artist is shortened in the middle to that same remaining width, measured with
            // nameText's paint.
            binding.titleText.setText(TextUtils.ellipsize(item.artistName, binding.nameText.paint, (widthLimit - countWidth).toFloat(), TextUtils.TruncateAt.MIDDLE))
            StringDecoder.decode("", "")
            CoverLoader.loadImage(item, binding.artwork)
            val infoView = binding.durationText
            StringDecoder.decode("", "")
            val query = this@AlbumAdapter.query
            // The highlight color comes from resolving a theme attribute on a fresh theme built
            // from ThemeManager.themeResId.
            val color = ThemeAttributeResolver.resolve(AppContextHolder.appContext.resources.newTheme(), ThemeManager.themeResId, true, 2130968912, true).data
            // Highlight every match of the search query in the title
            val text = SpannableString(infoView.text)
            val matcher = SearchPatterns.buildPattern(query).matcher(text)
            while (matcher.find()) {
                val start = matcher.start()
                val end = matcher.end()
                // Every match gets its own span; flag 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE, so
                // text typed at a match's edges is not colored.
                text.setSpan(ForegroundColorSpan(color), start, end, 33)
            }
            infoView.setText(text)
        }
    }

    /**
     * Both listeners are recreated on each bind because they capture the position being bound.
     */
    override fun onBindViewHolder2(holder: BaseSearchAdapter.SearchViewHolder<Album>, position: Int) {
        super.onBindViewHolder2(holder, position)
        val vh = holder as AlbumViewHolder
        vh.itemView.setOnClickListener(AlbumClickListener(this, position))
        vh.binding.overflowIcon.setOnClickListener(AlbumActionListener(this, position, 0))
    }

    override fun createItemViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ItemAlbumViewBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false)
        return AlbumViewHolder(binding)
    }
}
