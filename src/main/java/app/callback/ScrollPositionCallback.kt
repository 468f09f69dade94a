package app.callback

import androidx.fragment.app.Fragment
import indexbar.BRActivityLambda
import musicplayer.musicapp.playmusic.mp3player.ui.main.IndexFragment

/**
 * The index bar's scroll listener of a library tab: once the list is scrolled past its top,
 * the main screen's app bar collapses.
 */
class ScrollPositionCallback(val fragment: Fragment, val kind: Int) : BRActivityLambda {
    constructor(fragment: Fragment) : this(fragment, 0)

    override fun g(position: Int) {
        if (position <= 0) return
        (fragment.parentFragment?.parentFragment as? IndexFragment)?.collapseAppBar()
    }
}
