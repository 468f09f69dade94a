/*
 * Restores a backup from a local file as a suspend block for a coroutine launch. It runs
 * RestoreBackupTask on the IO dispatcher with the verbose flag, then deletes the file on Android
 * 10 and later. It records the restore time in CachedPreferences, clears the mode's restore flag
 * through RestoreManager, notifies the optional listener and logs the duration. It publishes a
 * local Success event before releasing its task key and clearing caches.
 */
package app.backup

import androidx.core.content.edit
import analytics.EventTracker as AnalyticsTracker
import app.backup2.RestoreCallback
import app.AppContextHolder
import app.backup.event.BackupEvent.BackupEndEvent
import app.prefs2.CachedPreferences
import app.prefs.FileUtils
import android.os.Build
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File
import musicplayer.musicapp.playmusic.mp3player.ui.backup.model.BackupMode
import musicplayer.musicapp.playmusic.mp3player.ui.backup.model.BackupStorageType
import strings.StringDecoder

class LocalRestoreCoroutine(
    val backupMode: BackupMode,
    val verbose: Boolean,
    val localFile: File,
    val restoreListener: RestoreCallback?,
    val taskKey: String
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = run()

    suspend fun run() {
        val destFile = localFile
        val localMode = backupMode
        BackupLog.logDebug(
            StringDecoder.decode("", ""),
            StringDecoder.decode("", "") + localMode + StringDecoder.decode("", "") + verbose
        )
        val startMs = System.currentTimeMillis()
        withContext(Dispatchers.IO) { RestoreBackupTask(destFile, verbose).run() }
        // The source file is deleted only on API 29 (Q) and above; on older versions it stays in
        // place after the restore.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) FileUtils.delete(destFile)
        // The result of getInstance is discarded; the call is made just before
        // CachedPreferences.prefs is used.
        CachedPreferences.getInstance(AppContextHolder.app)
        CachedPreferences.prefs.edit {
            putLong(CachedPreferences.lastRestoreTimeKey, System.currentTimeMillis())
        }
        // setRestoreFlag chooses the global or the non-global preference key from the mode, so the
        // flag cleared matches the kind of restore.
        RestoreManager.setRestoreFlag(localMode, false)
        // restoreListener is nullable; with no listener the run still completes and publishes its
        // event.
        restoreListener?.onSuccess()
        val finishedMs = System.currentTimeMillis()
        val durationSec = (finishedMs - startMs) / 1000
        AnalyticsTracker.logEvent(
            StringDecoder.decode("", ""), BackupFiles.getDurationLabel(durationSec)
        )
        BackupEvents.publishState(localMode, BackupEndEvent.Success, BackupStorageType.LOCAL)
        BackupLog.logDebug(
            StringDecoder.decode("", ""),
            StringDecoder.decode("", "")
        )
        RestoreManager.runningTasks.remove(taskKey)
        BackupFiles.clearCaches()
    }
}
