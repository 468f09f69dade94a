/*
 * Adapts a two-argument callback to one of two targets chosen by kind: 0 sends a custom action to
 * the service, and any other value sends a forward or backward click to the now-playing fragment.
 */
package app.player.service2

import android.content.ComponentCallbacks
import android.os.Bundle
import app.nowplaying.NowPlayingFragmentV2

internal class ForwardingCallback(private val target: ComponentCallbacks, private val kind: Int) : (Any?, Any?) -> Unit {
    override fun invoke(p1: Any?, p2: Any?) {
        when (kind) {
            0 -> (target as MediaMusicService).onCustomAction(p1 as String?, p2 as Bundle?)
            else -> {
                val frag = target as NowPlayingFragmentV2
                val forward = p2 as Boolean
                if (forward) frag.onForwardClicked(null) else frag.onBackwardClicked(null)
            }
        }
    }
}
