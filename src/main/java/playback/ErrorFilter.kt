/*
 * Error filter that answers false for every engine, error and queue position.
 */
package playback

import androidx.appcompat.app.player.core.inner.PlayerEngine

internal class ErrorFilter : (PlayerEngine, Throwable, Boolean) -> Boolean {
    override fun invoke(playerEngine: PlayerEngine, throwable: Throwable, isLastItem: Boolean): Boolean {
        return false
    }
}
