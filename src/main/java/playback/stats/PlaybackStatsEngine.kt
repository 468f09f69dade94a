/*
 * Turns a stream of playing/not-playing signals into reported and stored listening time.
 * handleStateChange is the single entry point: under a lock it drops repeated signals, forwards
 * accepted ones to stateHolder and launches background work that closes either a play stretch
 * (reportPlayEnd) or a pause (reportPauseEnd). Both paths share lastReportTime, which links a play
 * end to the next resume, and continuousStartTime, which names the open continuous session in
 * sessionStore; -1 in either means none. Durations reach playTimeReporter only at or above
 * config.minReportDuration. On construction, a continuous session left open in the store is
 * reported and closed.
 */
package playback.stats

import android.content.Context
import app.dispatch.format
import app.logging.AppLog
import app.playsession.storage.SqlitePlaybackStatsPersistence
import dev.android.player.business.statics.PlayerStatsConfig
import dev.android.player.business.statics.model.PausedState
import dev.android.player.business.statics.model.PlaySession
import dev.android.player.business.statics.model.PlayingState
import dev.android.player.business.statics.model.StoppedState
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import strings.StringDecoder

/**
 * The store must be usable at construction, since init starts querying it in the background right
 * away.
 */
class PlaybackStatsEngine(
    context: Context,
    internal val sessionStore: SqlitePlaybackStatsPersistence,
    private val config: PlayerStatsConfig
) {

    /**
     * Last isPlaying value accepted by handleStateChange; comparing against it separates a real
     * transition from a repeated signal.
     */
    @Volatile
    var lastPlaying = false

    /**
     * Wall-clock millis of the last accepted signal; it starts at 0, so the first repeated signal
     * is never dropped as too soon.
     */
    @Volatile
    var lastChangeTime = 0L
    /**
     * Starts stopped; reportPlayEnd reads the session from this holder's state only after handle
     * has been called.
     */
    val stateHolder = PlayerStateHolder().apply { state = StoppedState() }
    internal val statusResolver = UserStatusManager(context, config)
    internal val playTimeReporter = config.playTimeReporter

    /**
     * Holds the value returned by startContinuousSessionCoroutine, which is passed back to the
     * store to update or end that session; -1 means no continuous session is open.
     */
    @Volatile
    var continuousStartTime = -1L

    /**
     * Time of the last play end; reportPauseEnd measures the pause from it and then resets it to
     * -1, so each pause is counted once.
     */
    @Volatile
    var lastReportTime = -1L

    init {
        AppLog.logDebug(AppLog.logger, TAG, StringDecoder.decode("", ""))
        AppLog.logInfo(AppLog.logger, TAG, "${StringDecoder.decode("", "")}${config.minReportDuration}${StringDecoder.decode("", "")}")
        // Runs off the calling thread because the store is queried and written there.
        AdViewHelper.launchBackground {
            checkContinuousSession()
        }
    }

    private suspend fun reportPlayEnd(now: Long) {
        // Recorded before any early return, so even a play end that is not reported still starts
        // the pause clock for reportPauseEnd.
        lastReportTime = now
        AppLog.logDebug(AppLog.logger, TAG, "${StringDecoder.decode("", "")}$now ${SimpleDateFormat(StringDecoder.decode("", ""), Locale.US).format(Date(now))}")
        // Extends the open continuous session up to this play end.
        if (continuousStartTime != -1L) {
            sessionStore.updateContinuousSession(continuousStartTime, now)
        }
        val session: PlaySession?
        var totalDuration: Long
        when (val playbackState = this.stateHolder.state) {
            is PausedState -> {
                session = playbackState.session
            }

            is PlayingState -> {
                // The holder is playing again, meaning it moved on before this background job ran,
                // so nothing is reported or stored.
                AppLog.logInfo(AppLog.logger, TAG, StringDecoder.decode("", ""))
                return
            }

            is StoppedState -> {
                session = playbackState.session
            }

            else -> throw NoWhenBranchMatchedException()
        }
        if (session == null) return
        totalDuration = session.duration
        AppLog.logInfo(AppLog.logger, TAG, "${StringDecoder.decode("", "")}${totalDuration}${StringDecoder.decode("", "")}${totalDuration.format})")
        // Stretches shorter than the minimum are logged and dropped: they are neither reported nor
        // stored.
        if (totalDuration < config.minReportDuration) {
            AppLog.logInfo(AppLog.logger, TAG, "${StringDecoder.decode("", "")}${totalDuration}${StringDecoder.decode("", "")}${totalDuration.format}${StringDecoder.decode("", "")}")
        } else {
            AppLog.logDebug(AppLog.logger, TAG, "${StringDecoder.decode("", "")}${totalDuration}${StringDecoder.decode("", "")}${totalDuration.format})")
            // The reporter is optional, but the store writes always run; any exception is logged,
            // and a reporter failure skips both store writes.
            runCatching {
                if (playTimeReporter != null) {
                    val analyzeUser = this.statusResolver.analyzeUser()
                    AppLog.logInfo(AppLog.logger, TAG, "${StringDecoder.decode("", "")}${session.duration}${StringDecoder.decode("", "")}${totalDuration.format}${StringDecoder.decode("", "")}${analyzeUser}")
                    this.playTimeReporter.onReportPlayDuration(session.duration, analyzeUser)
                    AppLog.logInfo(AppLog.logger, TAG, StringDecoder.decode("", ""))
                }
                sessionStore.addPlayDuration(session.duration)
                sessionStore.saveSession(session.toDatabaseRecord())
                AppLog.logInfo(AppLog.logger, TAG, StringDecoder.decode("", ""))
            }.onFailure {
                AppLog.logError(TAG, "${StringDecoder.decode("", "")}${session.duration}${StringDecoder.decode("", "")}${totalDuration.format})", it)
            }
        }
    }

    private suspend fun reportPauseEnd(now: Long) {
        AppLog.logInfo(AppLog.logger, TAG, "${StringDecoder.decode("", "")}$now ${SimpleDateFormat(StringDecoder.decode("", ""), Locale.US).format(Date(now))}")
        // No play end has been recorded since the last resume (start of run, or already consumed),
        // so this only makes sure a continuous session is open.
        if (this.lastReportTime <= 0) {
            if (continuousStartTime == -1L) {
                startContinuousSession(now)
            }
            return
        }
        val duration2 = now - this.lastReportTime
        AppLog.logInfo(AppLog.logger, TAG, "${StringDecoder.decode("", "")}${duration2}${StringDecoder.decode("", "")}${duration2.format})")

        // Pauses under two minutes (120,000 ms) keep the same continuous session. For example, a
        // play end at 0 and a resume at 90,000 give 90,000 ms, and the session continues. A resume
        // at 180,000 instead closes the old session at the play-end time and opens a new one at
        // now.
        if (duration2 < 2 * 60 * 1000) {
            AppLog.logDebug(AppLog.logger, TAG, StringDecoder.decode("", ""))
            if (continuousStartTime == -1L) {
                startContinuousSession(now)
            }
        } else {
            AppLog.logDebug(AppLog.logger, TAG, StringDecoder.decode("", ""))
            // Ended at lastReportTime rather than now, so the long pause is not counted in the
            // closed session.
            endContinuousSession(this.lastReportTime)
            startContinuousSession(now)
        }
        // Consumed here, so a second resume with no play end in between takes the early branch
        // above.
        lastReportTime = -1
        // The continuous-session bookkeeping above runs regardless of length; only the pause
        // report depends on the minimum.
        if (duration2 < config.minReportDuration) {
            AppLog.logInfo(AppLog.logger, TAG, "${StringDecoder.decode("", "")}${duration2}${StringDecoder.decode("", "")}${duration2.format}${StringDecoder.decode("", "")}")
            return
        }
        this.playTimeReporter?.run {
            val userStatus = statusResolver.analyzeUser()
            AppLog.logInfo(AppLog.logger, TAG, "${StringDecoder.decode("", "")}${duration2}${StringDecoder.decode("", "")}${duration2.format}${StringDecoder.decode("", "")}${userStatus}")

            onReportPauseDuration(duration2, userStatus)
            AppLog.logInfo(AppLog.logger, TAG, StringDecoder.decode("", ""))
        }
    }

    /**
     * Recovery pass started from init. It finds a continuous session still marked active in the
     * store, reports it if its duration is plausible, and closes it with the current time.
     */
    private suspend fun checkContinuousSession() {
        try {
            AppLog.logInfo(AppLog.logger, SqlitePlaybackStatsPersistence.TAG2, "Getting active continuous session")
            val session = AdViewHelper.withBackground {
                sessionStore.getActiveContinuousSessionSuspend()
            } ?: run {
                AppLog.logInfo(AppLog.logger, TAG, StringDecoder.decode("", ""))
                return
            }
            AppLog.logDebug(AppLog.logger, TAG, "${StringDecoder.decode("", "")}$session")
            AppLog.logDebug(AppLog.logger, TAG, "${StringDecoder.decode("", "")}${session.id}${StringDecoder.decode("", "")}${session.duration}${StringDecoder.decode("", "")}${session.duration.format})")
            // Out-of-range durations are not reported, but the session is still closed below
            if (session.duration <= 0 || session.duration > 24 * 60 * 60 * 1000 || session.duration < config.minReportDuration) {
                // Zero is logged at debug level; negative values, values over 24 h (86,400,000 ms)
                // and values below the minimum are logged as warnings.
                if (session.duration == 0L) {
                    AppLog.logDebug(AppLog.logger, TAG, StringDecoder.decode("", ""))
                } else {
                    AppLog.logWarning(AppLog.logger, TAG, "${StringDecoder.decode("", "")}${session.duration}${StringDecoder.decode("", "")}${session.duration.format}${StringDecoder.decode("", "")}")
                }
            } else {
                playTimeReporter?.apply {
                    val analyzeUser = this@PlaybackStatsEngine.statusResolver.analyzeUser()
                    AppLog.logDebug(AppLog.logger, TAG, "${StringDecoder.decode("", "")}${session.duration}${StringDecoder.decode("", "")}${session.duration.format})")
                    onReportContinuousDuration(session.duration, analyzeUser)
                }
            }
            // Closed whether or not it was reported, so the same leftover session is not picked up
            // again on the next start.
            this.sessionStore.endContinuousSession(session.id, System.currentTimeMillis())

            AppLog.logDebug(AppLog.logger, TAG, "${StringDecoder.decode("", "")}${session.id}")
        } catch (e: Exception) {
            AppLog.logError(TAG, StringDecoder.decode("", ""), e)
        }
    }

    /**
     * Closes the open continuous session at now and reports its duration if it is at or above the
     * minimum. continuousStartTime is cleared afterward even when the store returns null or
     * throws; with no open session, the method returns at once.
     */
    private suspend fun endContinuousSession(now: Long) {
        if (continuousStartTime == -1L) return
        try {
            // A null result from the store is only logged as a warning, and nothing is reported.
            sessionStore.endContinuousSession(continuousStartTime, now)?.apply {
                val continuousDuration = duration
                AppLog.logDebug(AppLog.logger, TAG, "${StringDecoder.decode("", "")}$id${StringDecoder.decode("", "")}$continuousDuration${StringDecoder.decode("", "")}${continuousDuration.format})")
                if (continuousDuration >= config.minReportDuration) {
                    val reporter = playTimeReporter
                    if (reporter != null) {
                        val analyzeUser = statusResolver.analyzeUser()

                        AppLog.logInfo(AppLog.logger, TAG, "${StringDecoder.decode("", "")}${continuousDuration}${StringDecoder.decode("", "")}${continuousDuration.format}${StringDecoder.decode("", "")}${analyzeUser}")
                        reporter.onReportContinuousDuration(continuousDuration, analyzeUser)
                        AppLog.logInfo(AppLog.logger, TAG, StringDecoder.decode("", ""))
                    }
                }
            } ?: AppLog.logWarning(AppLog.logger, TAG, "${StringDecoder.decode("", "")}$continuousStartTime${StringDecoder.decode("", "")}")
        } catch (th: Throwable) {
            AppLog.logError(TAG, "${StringDecoder.decode("", "")}$continuousStartTime", th)
        }
        continuousStartTime = -1
    }

    /**
     * Opens a new continuous session on a background dispatcher. If this fails,
     * continuousStartTime is -1, so reportPauseEnd tries to open one again on the next resume.
     */
    private suspend fun startContinuousSession(now: Long) {
        try {
            AppLog.logDebug(AppLog.logger, TAG, StringDecoder.decode("", ""))
            AppLog.logInfo(AppLog.logger, SqlitePlaybackStatsPersistence.TAG2, "Starting continuous session at: $now")
            val startContinuousSessionId = AdViewHelper.withBackground {
                sessionStore.startContinuousSessionCoroutine(now)
            }
            continuousStartTime = startContinuousSessionId
        } catch (throwable: Throwable) {
            AppLog.logError(TAG, StringDecoder.decode("", ""), throwable)
            continuousStartTime = -1
        }
    }

    /**
     * Entry point for player signals. State checks and updates run under the instance lock; the
     * launched background jobs are not covered by it.
     */
    fun handleStateChange(isPlaying: Boolean) {
        AppLog.logInfo(AppLog.logger, TAG, "${StringDecoder.decode("", "")}$isPlaying")
        synchronized(this) {
            val now = System.currentTimeMillis()
            val stateChanged = this.lastPlaying != isPlaying
            val timeSinceLastChange = now - this.lastChangeTime

            // Repeated signals within 100 ms of the last accepted one are dropped. For example, a
            // change at 1,000 followed by the same value at 1,050 is ignored, while the same value
            // at 1,100 is processed.
            if (stateChanged || timeSinceLastChange >= 100) {
                if (!stateChanged) {
                    AppLog.logInfo(AppLog.logger, TAG, "${StringDecoder.decode("", "")}${timeSinceLastChange}${StringDecoder.decode("", "")}$isPlaying")
                    val currentState = stateHolder.state
                    val playingState = currentState as? PlayingState
                    val session: PlaySession? = playingState?.session
                    // A play session running for five minutes or longer is rotated
                    if (isPlaying && currentState is PlayingState && session != null && now - session.start >= 5 * 60 * 1000) {
                        // Rotation: the holder is first told playing stopped, so that
                        // reportPlayEnd sees a non-playing state and stores the stretch, and is
                        // then set playing again.
                        AppLog.logDebug(AppLog.logger, TAG, StringDecoder.decode("", ""))
                        AdViewHelper.launchBackground {
                            stateHolder.handle(false)
                            reportPlayEnd(now)
                            stateHolder.handle(true)
                        }
                    } else {
                        this.stateHolder.handle(isPlaying)
                    }
                    this.lastChangeTime = now
                } else {
                    this.lastPlaying = isPlaying //新状态保存
                    this.lastChangeTime = now //状态更换时间
                    this.stateHolder.handle(isPlaying)//状态流程处理
                    // A resume closes the pause, and a stop or pause closes the play stretch; now
                    // is captured under the lock, so both use the time of the signal.
                    AdViewHelper.launchBackground {
                        if (isPlaying) {
                            reportPauseEnd(now)
                        } else {
                            reportPlayEnd(now)
                        }
                    }
                }
                return
            } else {
                AppLog.logInfo(AppLog.logger, TAG, "${StringDecoder.decode("", "")}${timeSinceLastChange}${StringDecoder.decode("", "")}$isPlaying")
                return
            }
        }
    }

    companion object {
        val TAG: String = StringDecoder.decode("", "")
    }
}
