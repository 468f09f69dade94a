/*
 * Unpacks an engine error callback and, only for a non-empty Uri item, launches error handling in
 * the service's scope.
 */
package app.player.service2

import android.net.Uri
import androidx.appcompat.app.player.core.inner.PlayerEngine
import kotlinx.coroutines.launch
import media.MediaInfoHelper

internal class PlayerErrorHandler(private val service: MediaMusicService) : (Any?, Any?, Any?, Any?) -> Unit {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?) {
        // Each cast throws ClassCastException if the caller passes arguments of other types.
        val host = p1 as PlayerEngine
        val queueItem = p2
        p3 as Long
        val error = p4 as Throwable
        MediaInfoHelper.getInfo(service, queueItem).toString()
        if (queueItem is Uri && queueItem != Uri.EMPTY) {
            service.serviceScope.launch {
                service.playerErrorCoroutine(queueItem, host, error)
            }
        }
    }
}
