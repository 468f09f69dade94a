/*
 * Removes the playback notification and, when asked, deactivates the media session and stops the
 * player, all while holding the service's notification semaphore.
 */
package app.player.service2

import notification.NotificationHelper

internal suspend fun MediaMusicService.dismissNotifyCoroutine(stopPlayer: Boolean) {
    val semaphore = notifySemaphore
    try {
        semaphore.acquire()
        NotificationHelper.dismiss(this, resourceHolder.value)
        if (stopPlayer) {
            mediaSession.setActive(false)
            player.stop()
        }
    } catch (e: Exception) {
        e.printStackTrace()
    } finally {
        semaphore.release()
    }
}
