/*
 * Cleans up after a failed cloud restore as a coroutine exception handler. It logs the exception
 * with the mode, deletes both files and clears a boolean preference. It then reports the error to
 * the callback, publishes a remote Error event, removes its task key from
 * RestoreManager.runningTasks and clears the BackupFiles caches.
 */
package app.backup

import androidx.core.content.edit
import app.backup.event.BackupEvent.BackupEndEvent
import app.prefs.AppPreferences
import app.prefs.FileUtils
import kotlinx.coroutines.CoroutineExceptionHandler
import java.io.File
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import musicplayer.musicapp.playmusic.mp3player.ui.backup.activity.RestoreSelectorActivity
import musicplayer.musicapp.playmusic.mp3player.ui.backup.model.BackupMode
import musicplayer.musicapp.playmusic.mp3player.ui.backup.model.BackupStorageType
import strings.StringDecoder

/**
 * Extending AbstractCoroutineContextElement with the CoroutineExceptionHandler key lets an
 * instance be added to a coroutine's context, where kotlinx.coroutines calls handleException for
 * uncaught exceptions.
 */
class CloudRestoreExceptionHandler(
    val backupMode: BackupMode,
    val backupFile: File,
    val tempFile: File,
    val restoreCallback: RestoreSelectorActivity.RestoreResultCallback,
    val taskKey: String
) : CoroutineExceptionHandler,
    AbstractCoroutineContextElement(CoroutineExceptionHandler) {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        val mode = backupMode
        BackupLog.writeLog(
            BackupLog.LEVEL_INFO,
            StringDecoder.decode("", ""),
            StringDecoder.decode("", "") + mode,
            exception
        )
        // Both files are deleted whatever step failed, including a failure before the download
        // finished.
        FileUtils.deleteAll(backupFile, tempFile)
        AppPreferences.prefs.edit {
            putBoolean(StringDecoder.decode("", ""), false)}
        restoreCallback.onError(exception)
        BackupEvents.publishState(mode, BackupEndEvent.Error(exception), BackupStorageType.REMOTE)
        RestoreManager.runningTasks.remove(taskKey)
        BackupFiles.clearCaches()
    }
}
