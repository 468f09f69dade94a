package styleable

import musicplayer.musicapp.playmusic.mp3player.R

/** The styleable attributes of PlayerSeekbar: progress drawable, text color, bubble color, bubble border color. */
object SeekbarStyleable {
    @JvmField
    val PLAYER_SEEKBAR: IntArray = R.styleable.PlayerSeekbar
}
