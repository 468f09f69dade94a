/*
 * Ends the current playback session when sessions rotate. If the state holder has a playing
 * session, its duration is reported along with the analysed user status, added to the stored
 * totals, and the session is saved as a database record. Any open continuous session is then
 * closed at rotationTime. Both state slots are reset on every path, and failures are only logged.
 */
package playback.stats

import app.format.TimeFormatter
import strings.StringDecoder
import dev.android.player.business.statics.model.PlayingState
import playback.log.StatsLogger

/**
 * Handles session rotation for long/continuous sessions.
 */
private class LongSessionRotation(
    private val engine: PlaybackStatsEngine,
    private val rotationTime: Long
) {

    suspend operator fun invoke() {
        val playingState = engine.stateHolder.state as? PlayingState
        val session = playingState?.session

        if (session != null) {
            val durationMs = session.duration
            StatsLogger.logInfo(
                StringDecoder.decode("", ""),
                "$durationMs${StringDecoder.decode("", "")}${TimeFormatter.formatDuration(durationMs)})"
            )
            // One try covers reporting, adding and saving, so an exception while reporting skips
            // the add and the save but still reaches the reset below.
            try {
                // When no reporter is set, the duration is still added and the session saved.
                engine.playTimeReporter?.let { reporter ->
                    val userStatus = engine.statusResolver.analyzeUser()
                    StatsLogger.logDebug(
                        StringDecoder.decode("", ""),
                        StringDecoder.decode("", "") + durationMs + StringDecoder.decode("", "")
                    )
                    reporter.onReportPlayDuration(durationMs, userStatus)
                }

                engine.sessionStore.addPlayDuration(durationMs)

                val dbSession = session.toDatabaseRecord()
                engine.sessionStore.saveSession(dbSession)

                StatsLogger.logDebug(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            } catch (e: Throwable) {
                StatsLogger.logError(StringDecoder.decode("", ""), StringDecoder.decode("", ""), e)
            }
        } else {
            StatsLogger.logWarning(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
        }

        // A start time of -1 means no continuous session is open, so only the two resets run.
        if (engine.continuousStartTime == -1L) {
            engine.stateHolder.resetState(false)
            engine.stateHolder.resetState(true)
            StatsLogger.logInfo(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            return
        }

        try {
            engine.sessionStore.endContinuousSession(engine.continuousStartTime, rotationTime)
            StatsLogger.logDebug(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
        } catch (e: Throwable) {
            StatsLogger.logError(StringDecoder.decode("", ""), StringDecoder.decode("", ""), e)
        }

        // Runs whether or not ending the continuous session threw.
        engine.stateHolder.resetState(false)
        engine.stateHolder.resetState(true)
        StatsLogger.logInfo(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
    }
}
