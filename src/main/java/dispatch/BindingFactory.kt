package dispatch

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import musicplayer.musicapp.playmusic.mp3player.R
import musicplayer.musicapp.playmusic.mp3player.databinding.ViewPlayingDtapIncDecBinding

/** Inflates a view's content into [parent] the first time the view needs its binding; [kind] 1: the double-tap step indicator. */
class BindingFactory(
    private val context: Context,
    private val parent: ViewGroup,
    private val kind: Int
) : () -> ViewBinding {
    override fun invoke(): ViewBinding {
        return ViewPlayingDtapIncDecBinding.bind(
            LayoutInflater.from(context).inflate(R.layout.view_playing_dtap_inc_dec, parent)
        )
    }
}
