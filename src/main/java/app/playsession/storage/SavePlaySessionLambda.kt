/*
 * Inserts one play session through the cleanup store and logs its duration at debug level; a
 * failed insert is logged and rethrown, so callers learn whether the save happened.
 */
package app.playsession.storage

import app.logging.AppLog
import dev.android.player.business.statics.model.PlaySession
import strings.StringDecoder

class SavePlaySessionLambda(
    private val persistence: SqlitePlaybackStatsPersistence,
    private val session: PlaySession
) {
    suspend operator fun invoke() {
        try {
            // The debug log runs only after insertSession returns, so its presence marks a
            // completed insert.
            persistence.cleanupStore.insertSession(session)
            AppLog.logDebug(
                CONTEXT,
                StringDecoder.decode("", "") + session.duration + StringDecoder.decode("", "")
            )
        } catch (e: Exception) {
            AppLog.logError(CONTEXT, StringDecoder.decode("", ""), e)
            throw e
        }
    }

    companion object {
        private val CONTEXT = StringDecoder.decode("", "")
    }
}
