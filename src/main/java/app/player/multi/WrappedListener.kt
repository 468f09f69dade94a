/*
 * Logs each engine completion with the player's current data source, then runs the wrapped
 * listener and returns whatever it answers.
 */
package app.player.multi

import androidx.appcompat.app.player.core.inner.PlayerEngine
import media.PlayerLog

/** Passes the engine's completion to [listener]. */
class WrappedListener(
    private val kind: Int,
    private val player: MultiMusicPlayer2,
    private val listener: (PlayerEngine) -> Any?
) : (PlayerEngine) -> Any? {
    override fun invoke(engine: PlayerEngine): Any? {
        PlayerLog.log("MultiMusicPlayer onCompletion " + player.getDataSource())
        return listener.invoke(engine)
    }
}
