/*
 * Binds playlists in search results and colours each part of the name that matches the current
 * query. Each holder wraps a `PlaylistItemView`. `bind` first fills the view through `setData`,
 * then reads the name `TextView` back and replaces its text with a spanned copy. Every holder
 * reads the query from the enclosing adapter, so the query must be set before items are bound.
 */
package app.playlist.search

import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.AppContextHolder
import app.dispatch10.PlaylistItemView
import app.search.BaseSearchAdapter
import app.prefs.NumberFormatter as PatternHelper
import dev.android.player.framework.data.model.PlayList
import musicplayer.playmusic.audioplayer.R
import musicplayer.playmusic.audioplayer.themes.ThemeManager
import unnamed.FunctionDispatcher

class PlaylistSearchAdapter : BaseSearchAdapter<PlayList>() {

    override fun createItemViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        with(parent.context) {
            val view = PlaylistItemView(this)
            return PlaylistViewHolder(view)
        }
    }

    inner class PlaylistViewHolder(view: PlaylistItemView) : SearchViewHolder<PlayList>(
        view
    ) {

        /**
         * The highlighting reads the name text only after `setData`, so it colours whatever text
         * `setData` put there.
         */
        override fun bind(item: PlayList) {
            (itemView as PlaylistItemView).setData(item)

            val tvPlaylistName: TextView = itemView.findViewById(R.id.name)

            // The query comes from the adapter, so all holders share the query the fragment last
            // set.
            val query = this@PlaylistSearchAdapter.query
            // Highlight color resolved from a theme attribute of the current theme
            val listItemPrimarySeparator = FunctionDispatcher.resolveThemeAttribute(
                AppContextHolder.context.resources.newTheme(),
                ThemeManager.themeResId,
                true,
                2130968912,
                true
            ).data
            val spannableTitle = SpannableString(tvPlaylistName.text)
            val matcher = PatternHelper.literalPattern(query).matcher(spannableTitle)
            // Each match gets its own colour span. If the pattern matches "mix" in "mix of mix",
            // spans are set at 0–3 and 7–10.
            while (matcher.find()) {
                val start = matcher.start()
                val end = matcher.end()
                // With EXCLUSIVE_EXCLUSIVE, text inserted at either edge of a span is not
                // coloured.
                spannableTitle.setSpan(
                    ForegroundColorSpan(listItemPrimarySeparator),
                    start,
                    end,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
            tvPlaylistName.text = spannableTitle
        }
    }

}
