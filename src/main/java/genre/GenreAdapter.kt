/*
 * Shows genres as rows in a selectable list, keyed by genre id through the generic keyed list
 * adapter. Each row gets a checkbox icon, a name, a song count, a cover image and highlighting of
 * the current search text in the name. getItemMap builds an id-to-genre map from the items in
 * their list order, and bind reads itemMap to choose the checkbox icon.
 */
package genre

import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.AppContextHolder
import app.prefs.NumberFormatter
import app.prefs.ResourceHelper
import app.util2.MixedUtils
import dev.android.player.framework.data.model.Genre
import java.util.LinkedHashMap
import musicplayer.musicapp.playmusic.mp3player.R
import musicplayer.musicapp.playmusic.mp3player.databinding.ItemManagerGenreViewBinding
import musicplayer.musicapp.playmusic.mp3player.ui.manager.KeyedListAdapter
import musicplayer.playmusic.audioplayer.themes.ThemeManager
import strings.StringDecoder

internal class GenreAdapter (listener: KeyedListAdapter.ItemsChangedListener<Genre>?) : KeyedListAdapter<Genre>(listener) {
    /** The search text whose matches are highlighted. */
    var searchKeyword: String = ""
    public override fun createItemViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ItemManagerGenreViewBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false)
        return GenreViewHolder(binding)
    }

    override fun getItemId(data: Genre): Long {
        return data.id
    }

    /**
     * Insertion order follows the item order. A repeated id keeps its first position but takes the
     * later genre as its value.
     */
    override fun getItemMap(): LinkedHashMap<Long, Genre> {
        val items: Iterable<*> = this.items
        val itemMap: LinkedHashMap<Long, Genre> = LinkedHashMap<Long, Genre>()
        for (item: Any? in items) {
            // Every item is cast to Genre, so an item of any other type throws here.
            itemMap.put((item as Genre).id, item)
        }
        return itemMap
    }

    internal inner class GenreViewHolder(val binding: ItemManagerGenreViewBinding) :
        ItemViewHolder<Genre>(binding.getRoot()) {
        public override fun bind(data: Genre) {
            // Any exception is printed and the rest of bind is skipped, so the row may keep the
            // plain title without highlighting.
            try {
                // The checkbox icon depends only on whether this genre's id is a key of itemMap.
                val isSelected: Boolean = this@GenreAdapter.itemMap.containsKey(data.id)
                val iconRes = if (isSelected) R.drawable.ic_checkbox_checked else R.drawable.ic_checkbox
                binding.icon.setImageResource(iconRes)
                binding.title.setText(data.name)
                binding.count.setText(
                    ResourceHelper.getPluralString(
                        itemView.getContext(),
                        R.plurals.Nsongs,
                        data.songCount
                    )
                )
                val cover = binding.cover
                StringDecoder.decode("", "")
                MixedUtils.loadImage(data, cover)
                StringDecoder.decode("", "")
                val highlightText = this@GenreAdapter.searchKeyword
                // A new theme is built from the application context on every bind, with
                // ThemeManager's style forced over it. The resolved primaryColorHex attribute
                // gives the highlight color.
                val theme = AppContextHolder.context.getResources().newTheme()
                theme.applyStyle(ThemeManager.themeResId, true)
                val typedValue = TypedValue()
                theme.resolveAttribute(R.attr.primaryColorHex, typedValue, true)
                val color = typedValue.data
                // Read back from the view, so the text is the name just set, or empty if the name
                // was null.
                val text: CharSequence = binding.title.getText()
                val styledText = SpannableString(text)
                val pattern = NumberFormatter.literalPattern(highlightText)
                // Highlight every occurrence of the search text in the genre name
                pattern.matcher(styledText).apply {
                    // find() walks the name left to right in non-overlapping matches. If the
                    // pattern matches "Pop" literally, "Pop Pop" gets spans over [0,3) and [4,7).
                    while (this.find()) {
                        val start = this.start()
                        val end = this.end()
                        styledText.setSpan(
                            ForegroundColorSpan(color),
                            start,
                            end,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                    }
                }
                // Replaces the plain name set earlier with the styled copy.
                binding.title.setText(styledText)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
