package styles

import musicplayer.musicapp.playmusic.mp3player.R

/** Styleable arrays for custom views whose constructors read layout attributes. */
object StyleAttrs {
    /** MusicLoadingView: autoStart (0), themeColor (1). */
    @JvmField
    val musicLoadingView: IntArray = R.styleable.MusicLoadingView
}
