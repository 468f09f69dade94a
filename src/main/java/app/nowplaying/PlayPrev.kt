package app.nowplaying

/** Posted when the user pages the cover back: plays the previous song. */
class PlayPrev : Runnable {
    override fun run() {
        PlayerController.prev()
    }
}
