/*
 * Handles a failure while setting the host's next data source. In most cases it answers the
 * caller's callback with false and the failing engine, then forwards the error to host.onError.
 * The exception is a player tagged Default whose error is not PlayerFileNotFoundException while
 * PlayerConfig.forceDefault is off. Then the next source is released and a RetrySetNextRunnable is
 * posted to the shared handler. That runnable carries the original url, autoPlay flag, progress
 * and callback, so the callback is not answered here.
 */
package app.player.multi

import androidx.appcompat.app.player.core.exception.PlayerFileNotFoundException
import androidx.appcompat.app.player.core.inner.MediaPlayerWrapper
import androidx.appcompat.app.player.core.inner.PlayerEngine
import media.PlayerHandler
import media.PlayerLog
import player.PlayerConfig

class NextSourceErrorHandler(
    val callback: (Boolean, PlayerEngine?) -> Unit,
    val host: MultiMusicPlayer2,
    val player: MediaPlayerWrapper,
    val url1: Any?,
    val autoPlay: Boolean,
) : Function4<Any, Any?, Any, Any, Any> {

    override fun invoke(p1: Any, p2: Any?, p3: Any, p4: Any): Any {
        val nextSource = p1 as PlayerEngine
        val progress = p3 as Long
        val error = p4 as Throwable
        // A missing file goes straight to error reporting, whatever the player's tag.
        if (error is PlayerFileNotFoundException) {
            callback.invoke(false, nextSource)
            host.onError(nextSource, p2, progress, error)
        } else {
            if (player.tag == "Default") {
                player.releaseNext()
                PlayerLog.log("setNextDataSource error retry")
                // Even after the next source has been released, forceDefault turns a would-be
                // retry into an ordinary error report.
                if (PlayerConfig.forceDefault) {
                    callback.invoke(false, nextSource)
                    host.onError(nextSource, p2, progress, error)
                } else {
                    PlayerHandler.handler.post(
                        RetrySetNextRunnable(host, url1, autoPlay, progress, callback)
                    )
                }
            } else {
                callback.invoke(false, nextSource)
                host.onError(nextSource, p2, progress, error)
            }
        }
        return Unit
    }

}
