/*
 * Binds folder rows for a selectable folder list. Each Directory is keyed by the hash of its path
 * and inflated into a row that shows an icon, the folder name and a line built from its song count
 * and path. During each bind, the name text is wrapped in a SpannableString, and every match of
 * highlightText is coloured with an accent colour read from the current app theme.
 */
package app.playlist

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
import dev.android.player.framework.data.model.Directory
import musicplayer.musicapp.playmusic.mp3player.databinding.ItemManagerFolderViewBinding
import musicplayer.musicapp.playmusic.mp3player.ui.manager.KeyedListAdapter
import musicplayer.playmusic.audioplayer.themes.ThemeManager

class FoldersAdapter : KeyedListAdapter<Directory> {
    constructor() : super(null) {
        throw NullPointerException()
    }
    constructor(listener: KeyedListAdapter.ItemsChangedListener<Directory>) : super(listener)

    /** The text to mark in the folders' song counts; empty marks nothing. */
    var highlightText: String = ""

    /**
     * The id is the path's String hash widened to Long, so a folder keeps the same id across
     * reloads; getItemMap and bind use the same key.
     */
    override fun getItemId(item: Directory): Long {
        return item.path.hashCode().toLong()
    }

    override
    fun createItemViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ItemManagerFolderViewBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return FolderViewHolder(binding)
    }

    /**
     * Builds a new insertion-ordered map from items on every call; when two items share a path
     * hash, the later item replaces the earlier one under that key.
     */
    override fun getItemMap(): LinkedHashMap<Long, Directory> {
        return items.associateByTo(LinkedHashMap()) { it.path.hashCode().toLong() }
    }

    inner class FolderViewHolder(val binding: ItemManagerFolderViewBinding) : KeyedListAdapter.ItemViewHolder<Directory>(binding.root) {
        override fun bind(item: Directory) {
            val adapter = this@FoldersAdapter
            try {
                val context = itemView.context

                // The icon is chosen by whether itemMap holds this folder's path key.
                val iconId = if (adapter.itemMap.containsKey(item.path.hashCode().toLong()))
                    2131231378
                else
                    2131231380

                val icon = binding.icon
                val count = binding.count

                icon.setImageResource(iconId)
                count.text = item.name

                val formatArgs = arrayOf<Any?>(
                    ResourceHelper.getPluralString(context, 2131820557, item.songCount),
                    item.path
                )

                // The string resource is used as a format pattern, with the plural song count as
                // the first argument and the path as the second.
                binding.title.text = context.resources.getString(2131951769).format(*formatArgs)

                val textToHighlight = adapter.highlightText
                // Each bind builds a new Theme from the app context and applies
                // ThemeManager.themeResId, so the attribute resolves against that theme; passing
                // true to resolveAttribute follows references, and data then holds the final
                // value.
                val theme = AppContextHolder.context.resources.newTheme()

                theme.applyStyle(ThemeManager.themeResId, true)

                val typedValue = TypedValue()
                theme.resolveAttribute(2130968912, typedValue, true)

                val accentColor = typedValue.data
                val spannable = SpannableString(count.text)
                // The search runs over the folder name just placed in count, not over the title
                // line.
                val matcher = NumberFormatter.literalPattern(textToHighlight).matcher(spannable)

                while (matcher.find()) {
                    val start = matcher.start()
                    val end = matcher.end()
                    // Each match gets its own span from start up to but not including end; a match
                    // with start 2 and end 5 colours characters 2 to 4.
                    spannable.setSpan(ForegroundColorSpan(accentColor), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                }

                count.text = spannable
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
