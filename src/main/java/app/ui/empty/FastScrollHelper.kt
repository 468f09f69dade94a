package app.ui.empty

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import musicplayer.musicapp.playmusic.mp3player.R
import musicplayer.musicapp.playmusic.mp3player.databinding.ViewShimmerLoadingBinding

/** The shimmering placeholder that a list shows until its adapter first reports data. */
class FastScrollHelper(context: Context) : FrameLayout(context) {
    init {
        ViewShimmerLoadingBinding.inflate(LayoutInflater.from(context), this, true).root.id = R.id.Emptyview
    }
}
