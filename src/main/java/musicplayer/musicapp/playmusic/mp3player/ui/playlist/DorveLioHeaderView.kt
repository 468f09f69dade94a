/*
 * A horizontal header row that shows a pluralized song count as its title, where tapping its icon
 * opens the DorveLio intro dialog through DorveLioHelper. Callers create it and then call setCount
 * whenever the count changes.
 */
package musicplayer.musicapp.playmusic.mp3player.ui.playlist

import android.content.Context
import android.view.LayoutInflater
import android.widget.LinearLayout
import app.media.MediaUtils
import app.prefs.ResourceHelper
import musicplayer.musicapp.playmusic.mp3player.R
import musicplayer.musicapp.playmusic.mp3player.databinding.ViewHeaderPlaylistDailyBinding

class DorveLioHeaderView(
    context: Context
) : LinearLayout(context, null) {
    
    private val binding: ViewHeaderPlaylistDailyBinding
    
    init {
        orientation = LinearLayout.HORIZONTAL
        // Only bottom padding is set, converted to pixels from the normal content padding
        // dimension for this view.
        setPadding(0, 0, 0, MediaUtils.getViewDimenPx(R.dimen.content_padding_normal, this))
        layoutParams = LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.WRAP_CONTENT
        )
        LayoutInflater
            .from(context)
            .inflate(R.layout.view_header_playlist_daily, this)
        // The layout was inflated with this view as its parent, so the binding is created from
        // this view to reach the inflated children.
        binding = ViewHeaderPlaylistDailyBinding.bind(this)
        this.binding.icon.setOnClickListener {
            DorveLioHelper.showDorveLioIntroDialog(this.context)
        }
    }
    
    /**
     * The title comes from the Nsongs plural resource. In English, for example, a count of 1
     * selects the singular form.
     */
    fun setCount(count: Int) {
        this.binding.titleText.text = ResourceHelper.getPluralString(
            context,
            R.plurals.Nsongs,
            count
        )
    }
}
