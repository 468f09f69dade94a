/*
 * Inflates the pre bottom player layout into itself and binds it. It then gives the container a
 * rounded outline using the large system corner radius and shows the root.
 */
package musicplayer.playmusic.audioplayer.base.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.media.MediaUtils
import musicplayer.playmusic.audioplayer.base.R
import musicplayer.playmusic.audioplayer.base.databinding.ViewBottomPlayerPreBinding
import app.prefs.setRoundedOutline

class BottomPlayerVewFake @JvmOverloads constructor(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    val binding: ViewBottomPlayerPreBinding

    init {
        // With clipping off, children can draw outside this frame's bounds and padding.
        clipChildren = false
        clipToPadding = false
        LayoutInflater.from(context).inflate(R.layout.view_bottom_player_pre, this)
        // bind(this) finds the views because the layout was just inflated with this frame as its
        // parent.
        binding = ViewBottomPlayerPreBinding.bind(this)
        binding.container.setRoundedOutline(MediaUtils.getViewDimen(R.dimen.sys_corner_radius_large, this))
        binding.root.visibility = VISIBLE
    }
}
