package callbacks

import app.nowplaying.NowPlayingFullFragment
import app.nowplaying.PlayerController

/** The full-cover screen's backward action of the operate bar: plays the previous song. */
class OperateViewSecondaryCallback(private val fragment: NowPlayingFullFragment) : () -> Any? {
    override fun invoke(): Any? {
        if (fragment.isAdded) {
            PlayerController.prev()
        }
        return Unit
    }
}
