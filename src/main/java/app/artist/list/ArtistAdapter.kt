/*
 * Shows artists as search results. Each row gets the artist name, two plural counts joined by a
 * separator string, an avatar, and a color span over each query match in the name.
 * onBindViewHolder2 lets the base search adapter bind first and then attaches a row listener and
 * an overflow listener. Both listeners look up the artist by the bound position when clicked.
 */
package app.artist.list

import android.view.LayoutInflater
import android.view.ViewGroup
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import androidx.recyclerview.widget.RecyclerView
import app.AppContextHolder
import app.prefs.NumberFormatter
import app.prefs.ResourceHelper
import app.search.BaseSearchAdapter
import app.search.BaseSearchAdapter.SearchViewHolder
import format.TextFormatter as TextFormat
import app.util2.MixedUtils
import dev.android.player.framework.data.model.Artist
import musicplayer.musicapp.playmusic.mp3player.databinding.ItemArtistViewBinding
import musicplayer.playmusic.audioplayer.themes.ThemeManager
import strings.StringDecoder.decode
import unnamed.FunctionDispatcher

class ArtistAdapter : BaseSearchAdapter<Artist>() {
    override fun createItemViewHolder(parent: ViewGroup, i: Int): RecyclerView.ViewHolder {
        val inflate = LayoutInflater.from(parent.context)
        val binding = ItemArtistViewBinding.inflate(inflate, parent, false)
        return ArtistViewHolder(binding)
    }

    override fun onBindViewHolder2(holder: SearchViewHolder<Artist>, position: Int) {
        super.onBindViewHolder2(holder, position)
        // The cast holds because createItemViewHolder only returns ArtistViewHolder.
        holder as ArtistViewHolder

        // Both listeners use kind 0, and in each class that kind expects this ArtistAdapter as
        // host. The position is fixed at bind time, so a click reads whatever item is at that
        // index then.
        holder.itemView.setOnClickListener(ArtistClickListener(this, position, 0))
        holder.binding.overflowIcon.setOnClickListener(ArtistActionListener(this, position, 0))
    }

    inner class ArtistViewHolder(val binding: ItemArtistViewBinding) : SearchViewHolder<Artist>(binding.rootView) {
        override fun bind(artist: Artist) {
            // subtitleText gets the name here and nameText gets the counts below, so the highlight
            // further down searches the name.
            binding.subtitleText.text = artist.name;
            val context = itemView.context
            val albumCountText = ResourceHelper.getPluralString(context, 2131820551, artist.albumCount)
            decode("", "")
            val songCountText = ResourceHelper.getPluralString(context, 2131820557, artist.songCount)
            decode("", "")
            val dot = context.resources.getString(2131951769)
            val array1 = arrayOf<Any?>(albumCountText, songCountText)
            // TextFormat.format receives the two count strings, their count 2 and the separator
            // resource, and its result becomes the counts line.
            val format = TextFormat.format(array1, 2, dot, "", "")
            binding.nameText.text = format;
            val shapeableImageView = binding.avatar
            decode("", "")
            MixedUtils.loadImage(artist, shapeableImageView)
            val textView2 = binding.subtitleText
            decode("", "")
            // Highlight every match of the current search query in the artist name
            val highlightPattern = NumberFormatter.literalPattern(query)
            val theme = AppContextHolder.appContext.resources.newTheme()
            val index = ThemeManager.themeResId
            // The attribute is resolved against a fresh theme built from ThemeManager.themeResId,
            // and its data is used as the highlight color.
            val data = FunctionDispatcher.resolveThemeAttribute(theme, index, true, 2130968912, true).data
            val spannableString = SpannableString(textView2.text)
            val matcher = highlightPattern.matcher(spannableString)
            // Each find resumes after the previous match, so spans never overlap. For example,
            // query "ab" on the name "abab" colors 0 to 2 and 2 to 4.
            while (matcher.find()) {
                val start = matcher.start()
                val end = matcher.end()
                // Flag 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE, so the span does not grow over text
                // inserted at its edges.
                spannableString.setSpan(ForegroundColorSpan(data), start, end, 33)
            }
            // The spans sit on a new SpannableString, so they only show once it is set back on the
            // view.
            textView2.text = spannableString
        }

    }
}
