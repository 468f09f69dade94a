/*
 * Shows album art in a frame whose children come from an inflated layout, falling back to a
 * secondary cover view whenever no drawable is given.
 */
package musicplayer.musicapp.playmusic.mp3player.ui.nowplaying.widget

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import musicplayer.musicapp.playmusic.mp3player.R
import musicplayer.musicapp.playmusic.mp3player.databinding.ViewFullPlayerCoverBinding

class FullPlayerCover @JvmOverloads constructor(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    val binding: ViewFullPlayerCoverBinding

    init {
        // Inflating with this view as root attaches the children, so the bind call below can find
        // them; the binding is valid only after this.
        LayoutInflater.from(context).inflate(R.layout.view_full_player_cover, this)
        binding = ViewFullPlayerCoverBinding.bind(this)
    }

    fun setImageDrawable(drawable: Drawable?) {
        if(drawable != null) {
            binding.primaryCover.setImageDrawable(drawable)
            binding.secondaryCover.visibility = View.GONE
        } else {
            binding.primaryCover.setImageDrawable(null)
            binding.secondaryCover.visibility = View.VISIBLE
        }
    }
}
