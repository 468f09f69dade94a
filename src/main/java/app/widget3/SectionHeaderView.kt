/*
 * A FrameLayout that inflates the section header layout into itself. It exposes one hook, a click
 * listener on the view-all child.
 */
package app.widget3

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import strings.StringDecoder
import musicplayer.musicapp.playmusic.mp3player.R

class SectionHeaderView(context: Context) :
    FrameLayout(context, null) {
    init {
        StringDecoder.decode("", "")
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, giving full width and content height. The
        // header has these params even if its parent adds it without any.
        layoutParams = LayoutParams(-1, -2)
        inflate(context, R.layout.music_section_header_title_layout, this)
    }

    fun setViewAllClickListener(listener: View.OnClickListener) {
        // The listener goes only on the view-all child, so taps elsewhere in the header do not
        // trigger it.
        findViewById<View>(R.id.music_tv_view_all).setOnClickListener(listener)
    }
}
