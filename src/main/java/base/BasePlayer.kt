package base

import androidx.appcompat.app.player.core.inner.PlayerEngine

/**
 * The listeners every player holds. An owner (the multi player) hands its own listeners to the
 * wrapped players, and the wrapped players call them from the tasks they post to
 * media.PlayerHandler.
 */
abstract class BasePlayer {
    /** Called once the source is prepared. */
    @JvmField
    var preparedListener: (PlayerEngine) -> Any? = {}

    /** Called when the source has played to its end. */
    @JvmField
    var completionListener: (PlayerEngine) -> Any? = {}

    /** Called when a source fails before it is prepared (and by owners for any error). */
    @JvmField
    var errorCallback: (PlayerEngine, Any?, Long, Throwable) -> Any? = { _, _, _, _ -> }

    /** Called when a prepared source fails while playing. */
    @JvmField
    var errorListener: (PlayerEngine, Any?, Long, Throwable) -> Any? = { _, _, _, _ -> }

    /** Called when the playing state flips. */
    @JvmField
    var playingListener: (Boolean) -> Any? = {}

    /** Called when the source (the metadata) changes. */
    @JvmField
    var stateListener: (Any?) -> Any? = {}

    /** Called when the volume changes: the volume and its kind (-1 for a replay gain). */
    @JvmField
    var volumeListener: (Float, Int) -> Any? = { _, _ -> }

    /** Called with a new speed and 0, or with a refused speed and 1. */
    @JvmField
    var speedListener: (Float, Int) -> Any? = { _, _ -> }

    var completionCallback: (PlayerEngine) -> Any?
        get() = completionListener
        set(value) {
            completionListener = value
        }

    val onPlayingStatusChange: (Boolean) -> Any?
        get() = playingListener

    val onMetaDataChange: (Any?) -> Any?
        get() = stateListener

    open fun onError(engine: PlayerEngine, source: Any?, position: Long, error: Throwable) {
        errorCallback.invoke(engine, source, position, error)
    }
}
