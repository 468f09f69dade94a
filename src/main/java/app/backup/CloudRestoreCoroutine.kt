/*
 * Restores a backup stored in Google Drive as a suspend block for a coroutine launch. It checks
 * free space against the size in the Drive file's properties and downloads the file to the local
 * destination. It then runs RestoreBackupTask on the IO dispatcher, deletes the download, updates
 * two preferences, notifies the callback and logs the duration. Finally it publishes a remote
 * Success event and drops its key from RestoreManager.runningTasks. An exception at any step skips
 * everything after it; CloudRestoreExceptionHandler holds cleanup of the same shape for that case.
 */
package app.backup

import androidx.core.content.edit
import analytics.EventTracker as AnalyticsTracker
import app.backup3.GoogleDriveManager
import app.backup.event.BackupEvent.BackupEndEvent
import app.prefs.AppPreferences
import app.prefs.FileUtils
import com.google.api.services.drive.model.File
import java.io.File as LocalFile
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import musicplayer.musicapp.playmusic.mp3player.ui.backup.activity.RestoreSelectorActivity
import musicplayer.musicapp.playmusic.mp3player.ui.backup.model.BackupMode
import musicplayer.musicapp.playmusic.mp3player.ui.backup.model.BackupStorageType
import strings.StringDecoder

class CloudRestoreCoroutine(
    val backupMode: BackupMode,
    val cloudFile: File,
    val localFile: LocalFile,
    val restoreCallback: RestoreSelectorActivity.RestoreResultCallback,
    val taskKey: String
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    /**
     * Accepts one extra argument, ignores it, and delegates to the primary constructor.
     */
    constructor(
        backupMode: BackupMode,
        cloudFile: File,
        localFile: LocalFile,
        restoreCallback: RestoreSelectorActivity.RestoreResultCallback,
        taskKey: String,
        @Suppress("UNUSED_PARAMETER") unused: Any?,
    ) : this(backupMode, cloudFile, localFile, restoreCallback, taskKey)

    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = run()

    suspend fun run() {
        val mode = backupMode
        val destFile = localFile
        BackupLog.logDebug(
            StringDecoder.decode("", ""),
            StringDecoder.decode("", "") + mode
        )
        val startMs = System.currentTimeMillis()
        // The backup size is stored in the Drive file's properties; restoring needs room for twice that.
        val backupSize = cloudFile.properties
            ?.get(StringDecoder.decode("", ""))
            ?.toLongOrNull() ?: 0L
        // If the size property is absent or not a number, backupSize is 0, and only the fixed
        // reserve in ensureFreeSpace is checked. A 100 MB backup needs more than 200 MB plus that
        // reserve.
        RestoreManager.ensureFreeSpace(2 * backupSize)
        val fileId = cloudFile.id
        GoogleDriveManager.downloadFile(fileId, destFile)
        // The restore proceeds only if the download left a file at destFile; otherwise an
        // IllegalStateException ends the run before anything is restored.
        if (!destFile.exists()) {
            throw IllegalStateException(StringDecoder.decode("", ""))
        }
        BackupLog.logDebug(
            StringDecoder.decode("", ""),
            StringDecoder.decode("", "") + destFile.name
        )
        // This coroutine suspends until the IO work finishes, so the cleanup below runs only after
        // RestoreBackupTask returns. The second argument is fixed at false here, while the local
        // restore passes its verbose flag.
        withContext(Dispatchers.IO) { RestoreBackupTask(destFile, false).run() }
        // The downloaded copy is deleted only on this success path, after the restore has
        // finished.
        FileUtils.delete(destFile)
        // Two separate edits: the first clears a boolean flag and the second records the
        // completion time.
        AppPreferences.prefs.edit {
            putBoolean(StringDecoder.decode("", ""), false)
        }
        AppPreferences.prefs.edit {
            putLong(StringDecoder.decode("", ""), System.currentTimeMillis())
        }
        restoreCallback.onSuccess()
        val finishedMs = System.currentTimeMillis()
        // Integer division truncates, so 1999 ms gives 1 s and anything under 1000 ms gives 0.
        val durationSec = (finishedMs - startMs) / 1000
        AnalyticsTracker.logEvent(
            StringDecoder.decode("", ""), BackupFiles.getDurationLabel(durationSec)
        )
        BackupEvents.publishState(mode, BackupEndEvent.Success, BackupStorageType.REMOTE)
        BackupLog.logDebug(
            StringDecoder.decode("", ""),
            StringDecoder.decode("", "")
        )
        // The key stays in runningTasks until here, so RestoreManager queries over its keys still
        // see this task while the callback and event above run.
        RestoreManager.runningTasks.remove(taskKey)
        BackupFiles.clearCaches()
    }
}
