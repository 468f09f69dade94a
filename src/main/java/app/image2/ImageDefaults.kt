package app.image2

import musicplayer.musicapp.playmusic.mp3player.R

/** The images shown while a cover loads, or when it cannot be loaded. */
object ImageDefaults {
    @JvmStatic
    fun placeholder(): Int = R.drawable.icon_default_cover
}
