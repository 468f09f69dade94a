/*
 * Publishes backup progress. Callers push a (mode, event, storage type) triple into one of two
 * subjects, and depending on the mode and storage flags an analytics event is logged alongside it.
 * publishState feeds stateSubject, which getStateFlowable exposes; publishLocalState feeds
 * localStateSubject, which the coroutine error handler uses, for example. getStateMessage supplies
 * the text appended to most analytics calls and returns null for events other than start and end,
 * which suppresses those calls.
 */
package app.backup

import analytics.EventTracker as EventLogger
import app.backup.event.BackupEvent
import app.backup.event.BackupEvent.BackupEndEvent
import app.backup.event.BackupEvent.BackupStartEvent
import io.reactivex.rxjava3.core.BackpressureStrategy
import kotlin.Triple
import musicplayer.musicapp.playmusic.mp3player.ui.backup.model.BackupMode
import musicplayer.musicapp.playmusic.mp3player.ui.backup.model.BackupStorageType
import reactive.DataSubject
import strings.StringDecoder

object BackupEvents {
    val resultSubject = DataSubject<Boolean>()
    val stateSubject = DataSubject<Triple<BackupMode, BackupEvent, BackupStorageType>>()
    val localStateSubject = DataSubject<Triple<BackupMode, BackupEvent, BackupStorageType>>()

    /**
     * Built only from stateSubject, so events sent through publishLocalState never appear here.
     */
    fun getStateFlowable() = stateSubject.q(BackpressureStrategy.LATEST)

    fun getResultFlowable() = resultSubject.q(BackpressureStrategy.LATEST)

    /**
     * Only start and end events have a message; for any other event, such as an error, the ?.let
     * calls below skip logging.
     */
    fun getStateMessage(event: BackupEvent): String? {
        return when (event) {
            is BackupStartEvent -> StringDecoder.decode("", "")
            is BackupEndEvent -> StringDecoder.decode("", "")
            else -> null
        }
    }

    fun publishState(
        backupMode: BackupMode,
        state: BackupEvent,
        type: BackupStorageType
    ) {
        // The triple is emitted before any analytics and for every mode, including auto playlist
        // backups, which match no branch below and so log nothing.
        stateSubject.onNext(Triple(backupMode, state, type))
        // A storage type that is both local and remote logs twice, once in each inner block.
        if (backupMode.isAutoBackup && backupMode.isGlobalBackup) {
            if (type.isBackupToLocal) {
                getStateMessage(state)?.let {
                    EventLogger.logEvent(StringDecoder.decode("", ""), StringDecoder.decode("", "") + it)
                }
            }
            if (type.isBackupToRemote) {
                // Unlike the local branch, remote logging does not go through getStateMessage, so
                // every event, errors included, produces a log call through the else arm.
                when (state) {
                    is BackupStartEvent -> EventLogger.logEvent(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                    is BackupEndEvent -> EventLogger.logEvent(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                    else -> EventLogger.logEvent(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                }
            }
        } else if (!backupMode.isAutoBackup && backupMode.isGlobalBackup) {
            if (type.isBackupToLocal) {
                getStateMessage(state)?.let {
                    EventLogger.logEvent(StringDecoder.decode("", ""), StringDecoder.decode("", "") + it)
                }
            }
            if (type.isBackupToRemote) {
                when (state) {
                    is BackupStartEvent -> EventLogger.logEvent(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                    is BackupEndEvent -> EventLogger.logEvent(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                    else -> EventLogger.logEvent(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                }
            }
        } else if (!backupMode.isAutoBackup && backupMode.isPlaylistBackup) {
            // Manual playlist backups ignore the storage type entirely.
            getStateMessage(state)?.let {
                EventLogger.logEvent(StringDecoder.decode("", ""), StringDecoder.decode("", "") + it)
            }
        }
    }

    fun publishLocalState(
        mode: BackupMode,
        state: BackupEvent,
        type: BackupStorageType
    ) {
        // Every mode and event is emitted here; analytics are limited to start and end events,
        // because every branch below goes through getStateMessage.
        localStateSubject.onNext(Triple(mode, state, type))
        // Unlike publishState, this also covers auto playlist backups; the else-if chain takes the
        // first match, and a mode with neither the global nor the playlist flag logs nothing.
        if (mode.isAutoBackup && mode.isGlobalBackup) {
            if (type.isBackupToLocal) {
                getStateMessage(state)?.let {
                    EventLogger.logEvent(StringDecoder.decode("", ""), StringDecoder.decode("", "") + it)
                }
            }
            if (type.isBackupToRemote) {
                getStateMessage(state)?.let {
                    EventLogger.logEvent(StringDecoder.decode("", ""), StringDecoder.decode("", "") + it)
                }
            }
        } else if (mode.isAutoBackup && mode.isPlaylistBackup) {
            getStateMessage(state)?.let {
                EventLogger.logEvent(StringDecoder.decode("", ""), StringDecoder.decode("", "") + it)
            }
        } else if (!mode.isAutoBackup && mode.isGlobalBackup) {
            if (type.isBackupToLocal) {
                getStateMessage(state)?.let {
                    EventLogger.logEvent(StringDecoder.decode("", ""), StringDecoder.decode("", "") + it)
                }
            }
            if (type.isBackupToRemote) {
                getStateMessage(state)?.let {
                    EventLogger.logEvent(StringDecoder.decode("", ""), StringDecoder.decode("", "") + it)
                }
            }
        } else if (!mode.isAutoBackup && mode.isPlaylistBackup) {
            getStateMessage(state)?.let {
                EventLogger.logEvent(StringDecoder.decode("", ""), StringDecoder.decode("", "") + it)
            }
        }
    }
}
