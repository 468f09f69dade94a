/*
 * Builds a full-width vertical header for a genre list, inflating its layout at construction. The
 * title shows a pluralized genre count, and two image views pass their clicks to listeners the
 * caller supplies.
 */
package app.genre

import android.content.Context
import android.widget.LinearLayout
import musicplayer.musicapp.playmusic.mp3player.R
import musicplayer.musicapp.playmusic.mp3player.databinding.ViewHeaderGenresBinding
import app.prefs.ResourceHelper

class GenreHeaderView constructor(context: Context) :
    LinearLayout(context, null) {

    /**
     * Lazy so that binding happens after init has inflated the child views into this layout.
     */
    private val binding: ViewHeaderGenresBinding by lazy {
        ViewHeaderGenresBinding.bind(this)
    }

    init {
        orientation = VERTICAL
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        inflate(context, R.layout.view_header_genres, this)
    }

    fun setCount(count: Int) {
        // The plural resource picks the wording for the count, for example one versus many.
        binding.titleText.text = ResourceHelper.getPluralString(
            context,
            R.plurals.genreCount, count
        )
    }

    fun setOnManagerClickListener(listener: OnClickListener) {
        binding.firstImage.setOnClickListener(listener)
    }

    fun setOnSortClickListener(listener: OnClickListener) {
        binding.secondImage.setOnClickListener(listener)
    }
}
