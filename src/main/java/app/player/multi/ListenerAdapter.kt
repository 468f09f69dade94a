/*
 * Routes a two-argument callback, chosen by dispatchId. With 0 it forwards a Float and an Int to
 * the MultiMusicPlayer's volumeListener. Any other id treats the target as a
 * NowPlayingFullFragment and steps forward when the Boolean is true, backward otherwise. An id
 * paired with the wrong target fails with ClassCastException.
 */
package app.player.multi

import android.view.MotionEvent
import app.nowplaying.NowPlayingFullFragment

class ListenerAdapter(val target: Any, val dispatchId: Int) : (Any?, Any?) -> Unit {
    override fun invoke(p1: Any?, p2: Any?) {
        when (dispatchId) {
            0 -> {
                val player = target as MultiMusicPlayer
                val floatValue = p1 as Float
                val intValue = p2 as Int
                player.volumeListener.invoke(floatValue, intValue)
            }
            else -> {
                val fragment = target as NowPlayingFullFragment
                val event = p1 as MotionEvent
                val long = p2 as Boolean
                if (long) {
                    fragment.onForwardClicked(null)
                } else {
                    fragment.onBackwardClicked(null)
                }
            }
        }
    }
}
