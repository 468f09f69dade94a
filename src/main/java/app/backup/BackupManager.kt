/*
 * Tracks local backup work for the whole process: a concurrent map of jobs and a volatile running
 * flag, both set by callers, and runBackup, which hands its arguments to a new BackupJob and
 * suspends until that job's run returns.
 */
package app.backup

import android.app.Application
import dev.android.player.framework.data.model.BackupSettings
import java.io.File
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.Job
import musicplayer.musicapp.playmusic.mp3player.ui.backup.model.BackupMode
import musicplayer.musicapp.playmusic.mp3player.ui.backup.model.BackupStorageType
import strings.StringDecoder

/** The local backup jobs that run, keyed "storage-mode-uuid". */
object BackupManager {
    @JvmField
    val TAG: String = StringDecoder.decode("", "")

    @JvmField
    val jobs = ConcurrentHashMap<String, Job>()

    /**
     * Volatile, so a value written by setRunning on one thread is seen by isBackupRunning on any
     * other.
     */
    @Volatile
    private var running = false

    fun setRunning(running: Boolean) {
        this.running = running
    }

    fun isBackupRunning(): Boolean = running

    suspend fun runBackup(
        mode: BackupMode,
        storageType: BackupStorageType,
        application: Application,
        settings: BackupSettings,
        file: File,
        startTime: Long,
        taskKey: String,
    ) {
        BackupJob(mode, storageType, application, settings, file, startTime, taskKey).run()
    }
}
