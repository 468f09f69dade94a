/*
 * Reloads a queue item from its URI, then refreshes the session.
 */
package app.player.service2

import queue.PlayQueueItem

internal suspend fun MediaMusicService.invalidUriCoroutine(queueItem: PlayQueueItem) {
    val uri = queueItem.toUri()

    loadUri(uri)
    refreshSession()
}
