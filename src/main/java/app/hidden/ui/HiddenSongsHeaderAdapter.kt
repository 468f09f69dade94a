/*
 * Supplies the single header row for a hidden-items section: a title colored in segments and an
 * icon that is hidden while count is 0. text and count are set by the owning screen, which must
 * then notify the adapter, because the row reads them only when bound. The frame click listener is
 * built from this adapter and the holder and can use listener and visible; the folders screen sets
 * listener to collapse and expand the section that follows the header.
 */
package app.hidden.ui

import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.dispatch10.NowPlayingClickListener
import bitmaps.ThemeUtils
import musicplayer.musicapp.playmusic.mp3player.databinding.ViewHiddenSongsHeaderBinding
import strings.StringDecoder

class HiddenSongsHeaderAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Starts empty until the owning screen sets it.
     */
    var text = ""

    /** [text] under the name the songs screen sets it by. */
    var title: String
        get() = text
        set(value) {
            text = value
        }
    var count = 0
    @JvmField var visible = false
    @JvmField var listener: PlayerCallbacks? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val viewBinding = ViewHiddenSongsHeaderBinding.inflate(
            LayoutInflater.from(
                parent.context
            ), parent, false
        )
        return HeaderViewHolder(viewBinding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as HeaderViewHolder
        val binding = viewHolder.binding
        val titleView = binding.titleText
        val title = this.text
        val marker = StringDecoder.decode("", "")
        val start = 0
        // The title from the marker on gets one color, the rest another
        var index = title.indexOf(marker)
        // This reduces to title.length, so the first span runs from the marker to the end of the
        // title and the third span below is empty: with a 20-character title and the marker at 8,
        // the spans are 8 to 20, 0 to 8, and 20 to 20.
        var index2 = title.length - index + index
        val spannableString = SpannableString(title)
        val context = titleView.context
        // The flag value 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE, so text inserted at either edge
        // of a span is not colored by it.
        spannableString.setSpan(
            ForegroundColorSpan(
                ThemeUtils.resolveThemeColor(
                    context,
                    2130968764
                )
            ), index, index2, 33
        )
        val context2 = titleView.context
        val int = ThemeUtils.resolveThemeColor(
            context2,
            2130970062
        )
        spannableString.setSpan(
            ForegroundColorSpan(int),
            start, index, 33
        )
        spannableString.setSpan(ForegroundColorSpan(int), index2, title.length, 33)
        titleView.text = spannableString
        val iconImage = binding.iconImage
        // 8 is View.GONE and start is 0, which is View.VISIBLE, so the icon disappears only for an
        // empty section.
        val visibility = if (count == 0) 8 else start
        iconImage.visibility = visibility
    }

    override fun getItemCount(): Int {
        // Exactly one row, whatever the count.
        return 1
    }

    inner class HeaderViewHolder(@JvmField val binding: ViewHiddenSongsHeaderBinding) :
        RecyclerView.ViewHolder(binding.root) {
        init {
            // The listener is built from selector 1, this adapter and the holder.
            binding.frameLayout.setOnClickListener(NowPlayingClickListener(1, this@HiddenSongsHeaderAdapter, this))
        }
    }
}
