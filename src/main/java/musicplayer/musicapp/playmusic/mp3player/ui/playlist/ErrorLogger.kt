/*
 * Forwards each Throwable it receives to AppHelpers.logError, for the name load.
 */
package musicplayer.musicapp.playmusic.mp3player.ui.playlist

import helpers.AppHelpers

object ErrorLogger : db.f_2<Throwable> {
    override fun accept(value: Throwable) {
        AppHelpers.logError("", "", value)
    }
}
