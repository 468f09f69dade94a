/*
 * Shows song search results, each row a DraggableItemView filled from its Song, with every match
 * of the adapter's query colored in the row's text. Binding a row also gives it a
 * SongClickListener of type 0 holding that row's position. The listener uses that position to look
 * the song up in this adapter.
 */
package ui.songlist

import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.AppContextHolder
import app.dispatch10.DraggableItemView
import app.prefs.NumberFormatter
import app.search.BaseSearchAdapter
import dev.android.player.framework.data.model.Song
import musicplayer.playmusic.audioplayer.themes.ThemeManager
import strings.StringDecoder
import unnamed.FunctionDispatcher

class SongAdapter : BaseSearchAdapter<Song>() {


    override fun createItemViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = DraggableItemView(parent.getContext())
        return SongViewHolder(view)
    }

    override fun onBindViewHolder2(holder: SearchViewHolder<Song>, position: Int) {
        super.onBindViewHolder2(holder, position)
        // Type 0 selects the song branch in SongClickListener, and the position is fixed at bind
        // time.
        val listener = SongClickListener(this, position, 0)
        holder.itemView.setOnClickListener(listener)
    }

    inner class SongViewHolder(view: DraggableItemView) : BaseSearchAdapter.SearchViewHolder<Song>(view) {

        init {
            StringDecoder.decode("", "")
        }

        override fun bind(item: Song) {
            val songView = this.itemView as DraggableItemView
            // Must run before the text is read below, so highlighting acts on this song's text
            // rather than the row's previous text.
            songView.bind(item, null)
            val textView = this.itemView.findViewById<TextView>(2131363132)
            val query = this@SongAdapter.query
            val theme = AppContextHolder.context.getResources().newTheme()
            val typedValue = FunctionDispatcher.resolveThemeAttribute(theme, ThemeManager.themeResId, true, 0x7f040150, true)
            val textColor = typedValue.data
            val targetText = textView.text
            val pattern = NumberFormatter.literalPattern(query)
            val spannable = SpannableString(targetText)
            val matcher = pattern.matcher(spannable)
            // find resumes after each match's end, so matches never overlap and each one gets its
            // own span.
            while (matcher.find()) {
                val start = matcher.start()
                val end = matcher.end()
                // 0x21 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE, so text inserted at a span's edges is
                // not colored.
                spannable.setSpan(ForegroundColorSpan(textColor), start, end, 0x21)
            }
            textView.setText(spannable)
        }
    }

}
