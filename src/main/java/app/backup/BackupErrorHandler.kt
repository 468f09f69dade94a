/*
 * Handles an uncaught failure in a backup coroutine: it logs the failure, deletes the job's
 * working files, frees the job's slot in DownloadCache and publishes a BackupErrorEvent on the
 * local state stream. Before publishing, it maps the exception to a Drive-specific or
 * network-specific type, so listeners see one error shape per cause.
 */
package app.backup

import app.backup.event.BackupEvent.BackupErrorEvent
import app.prefs.FileUtils
import com.google.api.client.googleapis.json.GoogleJsonResponseException
import kotlinx.coroutines.CoroutineExceptionHandler
import musicplayer.musicapp.playmusic.mp3player.business.backup.BackupExceptions.NetworkException
import musicplayer.musicapp.playmusic.mp3player.business.backup.GoogleDriveApiExceptions
import musicplayer.musicapp.playmusic.mp3player.ui.backup.model.BackupMode
import musicplayer.musicapp.playmusic.mp3player.ui.backup.model.BackupStorageType
import strings.StringDecoder
import java.io.File
import java.net.SocketException
import java.net.UnknownHostException
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

/**
 * Acts as both the context element and the handler, so adding an instance to a coroutine's context
 * installs it for that job.
 */
class BackupErrorHandler(
    private val mode: BackupMode,
    private val file: File,
    private val jobId: String,
    private val storageType: BackupStorageType,
) : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        BackupLog.writeLog(
            BackupLog.LEVEL_INFO,
            StringDecoder.decode("", ""),
            StringDecoder.decode("", "") + mode + StringDecoder.decode("", "") + exception.message,
            null
        )
        // Cleanup comes before the event is published, so by the time listeners get the error the
        // job is already out of activeJobs and busy is cleared.
        FileUtils.deleteAll(BackupFiles.getBackupDir(mode), file)
        DownloadCache.activeJobs.remove(jobId)
        DownloadCache.setBusy(DownloadCache.state, false)
        // Drive JSON errors and socket or DNS failures are wrapped; anything else passes through
        // unchanged.
        val error: Throwable = when (exception) {
            is GoogleJsonResponseException -> {
                GoogleDriveApiExceptions.from(exception)
            }
            is UnknownHostException, is SocketException -> {
                NetworkException(exception)
            }
            else -> {
                exception
            }
        }
        BackupEvents.publishLocalState(mode, BackupErrorEvent(error), storageType)
        BackupFiles.clearCaches()
    }
}
