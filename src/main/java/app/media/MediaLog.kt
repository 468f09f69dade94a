package app.media

import media.PlayerLog

/** Player log lines under a tag (the player's own log). */
object MediaLog {
    @JvmStatic
    fun log(tag: String, msg: String) {
        PlayerLog.logTagged(tag, msg)
    }
}
