/*
 * Unpacks an engine failure callback into engine, error and external flag, and returns whatever
 * the service's onPlayerException decides.
 */
package app.player.service2

import androidx.appcompat.app.player.core.inner.PlayerEngine

internal class PlayerFailureHandler(private val service: MediaMusicService) : (Any?, Any?, Any?) -> Boolean {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Boolean {
        val host = p1 as PlayerEngine
        val error = p2 as Throwable
        val isExternalException = p3 as Boolean
        return service.onPlayerException(host, error, isExternalException)
    }
}
