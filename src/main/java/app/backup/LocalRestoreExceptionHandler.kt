/*
 * Cleans up after a failed local restore when added to the coroutine context as its exception
 * handler. It logs the exception with the mode and verbose flag, deletes the backup file, and
 * deletes the temp file only on Android 10 and later. It clears the mode's restore flag, notifies
 * the optional listener and publishes a local Error event, then releases the task key and clears
 * caches.
 */
package app.backup

import app.backup2.RestoreCallback
import app.backup.event.BackupEvent.BackupEndEvent
import app.prefs.FileUtils
import android.os.Build
import kotlinx.coroutines.CoroutineExceptionHandler
import java.io.File
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import musicplayer.musicapp.playmusic.mp3player.ui.backup.model.BackupMode
import musicplayer.musicapp.playmusic.mp3player.ui.backup.model.BackupStorageType
import strings.StringDecoder

class LocalRestoreExceptionHandler(
    val backupMode: BackupMode,
    val verbose: Boolean,
    val backupFile: File,
    val tempFile: File,
    val restoreListener: RestoreCallback?,
    val taskKey: String
) : CoroutineExceptionHandler,
    AbstractCoroutineContextElement(CoroutineExceptionHandler) {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        val mode = backupMode
        BackupLog.writeLog(
            BackupLog.LEVEL_INFO,
            StringDecoder.decode("", ""),
            StringDecoder.decode("", "") + mode + StringDecoder.decode("", "") + verbose, exception
        )
        FileUtils.delete(backupFile)
        // Unlike the cloud handler, which deletes both files unconditionally, this keeps the temp
        // file below API 29, matching the same version check in LocalRestoreCoroutine.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            FileUtils.delete(tempFile)
        }
        RestoreManager.setRestoreFlag(mode, false)
        restoreListener?.onError(exception)
        BackupEvents.publishState(mode, BackupEndEvent.Error(exception), BackupStorageType.LOCAL)
        RestoreManager.runningTasks.remove(taskKey)
        BackupFiles.clearCaches()
    }
}
