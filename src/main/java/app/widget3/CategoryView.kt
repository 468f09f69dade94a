/*
 * A FrameLayout that inflates the category layout into itself and sets the name text from either a
 * string resource id or a literal string.
 */
package app.widget3

import android.content.Context
import android.widget.FrameLayout
import android.widget.TextView
import strings.StringDecoder
import musicplayer.musicapp.playmusic.mp3player.R

class CategoryView(context: Context) :
    FrameLayout(context) {
    init {
        StringDecoder.decode("", "")
        inflate(context, R.layout.composite_category_layout, this)
    }

    fun setCategory(category: Int) {
        // TextView.setText(int) treats the number as a string resource id. A value that is not a
        // valid id throws Resources.NotFoundException.
        findViewById<TextView>(R.id.music_tv_category_name).setText(category)
    }

    fun setCategory(category: String) {
        findViewById<TextView>(R.id.music_tv_category_name).setText(category)
    }
}
