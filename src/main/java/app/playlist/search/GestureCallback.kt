package app.playlist.search

/** Told the gestures made on the now-playing cover: a swipe either way, or a tap. */
interface GestureCallback {
    fun onSwipeLeft()

    fun onSwipeRight()

    fun onTogglePlayPause()
}
