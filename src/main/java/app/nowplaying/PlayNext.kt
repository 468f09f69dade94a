package app.nowplaying

/** Posted when the user pages the cover on: plays the next song. */
class PlayNext : Runnable {
    override fun run() {
        PlayerController.next()
    }
}
