/*
 * Focus listener whose focusKind decides what target is: kind 0 treats it as the search activity
 * and swaps its search bar background on focus changes, and any other kind casts it to d_2,
 * throwing ClassCastException if it is not one.
 */
package app.search

import android.view.View
import com.google.android.material.textfield.d_2
import musicplayer.musicapp.playmusic.mp3player.R
import musicplayer.musicapp.playmusic.mp3player.ui.search.SearchActivity

class SearchFocusListener(
    @JvmField val target: Any,
    @JvmField val focusKind: Int,
) : View.OnFocusChangeListener {
    override fun onFocusChange(
        view: View?,
        hasFocus: Boolean
    ) {
        when (focusKind) {
            0 -> {
                val activity = target as SearchActivity
                // Only losing focus with text still typed gives the focus_space background;
                // gaining focus, or losing it with an empty box, falls through to leftspace.
                if (!hasFocus) {
                    val query = activity.binding.searchInput
                        .text
                        .toString()
                    if (query.length > 0) {
                        activity.binding.layout.background = activity.getDrawable(R.drawable.search_bar_bg_focus_space)
                        return
                    }
                }
                activity.binding.layout.background = activity.getDrawable(R.drawable.search_bar_bg_leftspace)
            }
            else -> {
                val layout = target as d_2
                layout.t(layout.u())
            }
        }
    }
}
