package playback

import androidx.appcompat.app.player.core.inner.PlayerEngine
import base.BasePlayer

/**
 * The listeners of a player that plays a queue of T (PlaybackManager): the later form of
 * PlaybackCallback, under the names PlaybackManager uses.
 */
abstract class BRActivityLambda<T> : BasePlayer() {
    /** The queue's items changed. */
    @JvmField
    var queueListener: (List<T>) -> Any? = {}

    /** The current item changed. */
    @JvmField
    var sourceListener: (T) -> Any? = {}

    /** The current index changed. */
    var indexCallback: (Int) -> Any? = {}

    /** Decides after an error whether playback moves on to the next item. */
    @JvmField
    var errorFilter: (PlayerEngine, Throwable, Boolean) -> Boolean = { _, _, _ -> false }

    /** Hears every player error. */
    @JvmField
    var playbackCallback: (PlayerEngine, Any?, Long, Throwable) -> Any? = { _, _, _, _ -> }

    /** Hears a new speed (state 0) or a refused one (state 1). */
    @JvmField
    var playSpeedListener: (Float, Int) -> Any? = { _, _ -> }
}
