package logs

import app.storage.SongHandler

/** Logs a screen's stream errors. */
object Logger {
    @JvmStatic
    fun logError(tag: String, message: String, error: Throwable) {
        SongHandler.logException(tag, message, error)
    }
}
