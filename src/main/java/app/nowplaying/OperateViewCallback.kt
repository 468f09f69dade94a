package actions

import app.nowplaying.NowPlayingFullFragment
import app.nowplaying.PlayerController

/** The full-cover screen's forward action of the operate bar: plays the next song. */
class OperateViewCallback(private val fragment: NowPlayingFullFragment) : () -> Any? {
    override fun invoke(): Any? {
        if (fragment.isAdded) {
            PlayerController.next()
        }
        return Unit
    }
}
