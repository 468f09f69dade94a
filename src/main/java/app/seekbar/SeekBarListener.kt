package app.seekbar

/** Told the position that the user dragged the now-playing seek bar to. */
interface SeekBarListener {
    fun onPlayingSeek(newPosition: Long)
}
