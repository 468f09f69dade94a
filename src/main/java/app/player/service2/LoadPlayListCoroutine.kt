/*
 * Posts the player's playlist load to the main handler and prints any exception.
 */
package app.player.service2

import media.PlayerHandler

internal fun MediaMusicService.loadPlayListCoroutine() {
    try {
        PlayerHandler.mainHandler.post(player::loadPlayList)
    } catch (e: Exception) {
        e.printStackTrace()
    }
}
