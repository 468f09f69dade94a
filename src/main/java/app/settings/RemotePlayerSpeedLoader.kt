/*
 * Reads the connected player service's speed, falling back to 1.0 when there is no service or the
 * read throws.
 */
package app.settings

import player2.PlayerServiceClient

class RemotePlayerSpeedLoader {
    operator fun invoke(): Float {
        var speed = 1.0f
        val service = PlayerServiceClient.service
        if (service != null) {
            try {
                speed = service.speed
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return speed
    }
}
