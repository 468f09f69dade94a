/*
 * Holds the process-wide registry of running backup and restore jobs, keyed by string, with
 * helpers around it. Queries scan the keys for the string forms of a storage type or of the global
 * modes. Restore lock state lives in two boolean preferences, chosen by whether a mode is global.
 * ensureFreeSpace rejects work that would leave less than a fixed reserve free.
 */
package app.backup

import androidx.core.content.edit
import app.prefs.AppPreferences
import app.prefs.DeviceStorageUtils
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.Job
import musicplayer.musicapp.playmusic.mp3player.ui.backup.model.BackupMode
import musicplayer.musicapp.playmusic.mp3player.ui.backup.model.BackupStorageType
import musicplayer.musicapp.playmusic.mp3player.ui.backup.model.LocalInsufficientStorageException
import strings.StringDecoder

object RestoreManager {

    @JvmField
    val TAG = StringDecoder.decode("", "")

    /**
     * A ConcurrentHashMap lets tasks add and remove their own keys from different threads; jobs
     * exposes this same map.
     */
    @JvmField
    val runningTasks = ConcurrentHashMap<String, Job>()
    val jobs: ConcurrentHashMap<String, Job> get() = runningTasks

    /**
     * Matching is a case-sensitive substring test, so any key containing REMOTE's string form
     * counts.
     */
    @JvmStatic
    fun hasRemoteTask(): Boolean =
        runningTasks.keys.any { it.contains(BackupStorageType.REMOTE.toString(), false) }

    @JvmStatic
    fun hasGlobalTask(): Boolean =
        runningTasks.keys.any { it.contains(BackupMode.AUTO_GLOBAL.toString(), ignoreCase = false) || it.contains(BackupMode.MANUAL_GLOBAL.toString(), ignoreCase = false) }

    @JvmStatic
    fun setRestoreFlag(mode: BackupMode, value: Boolean) {
        // Global modes write one preference key and return early; every other mode writes the
        // second key.
        if (mode.isGlobalBackup) {
            AppPreferences.prefs.edit {
                putBoolean(StringDecoder.decode("", ""), value)
            }
            return
        }
        AppPreferences.prefs.edit {
            putBoolean(StringDecoder.decode("", ""), value)
        }
    }

    /** True while a global or playlist restore has set its flag (see [setRestoreFlag]). */
    @JvmStatic
    fun isRestoreLocked(): Boolean =
        AppPreferences.prefs.getBoolean(StringDecoder.decode("", ""), false) ||
            AppPreferences.prefs.getBoolean(StringDecoder.decode("", ""), false)

    /** Cancels the running restore tasks. */
    @JvmStatic
    fun stop() {
        // Each job is cancelled before the map is cleared. A task that later removes its own key
        // finds it already gone, and ConcurrentHashMap.remove simply returns null then.
        runningTasks.values.forEach { it.cancel() }
        runningTasks.clear()
    }

    fun ensureFreeSpace(bytes: Long) {
        val available = DeviceStorageUtils.getAvailableStorageBytes()
        // Keep an extra 80 MB free on top of the requested size.
        val required = bytes + 83886080L
        // Equality also throws: with 1000 MiB requested, exactly 1080 MiB available fails, and
        // only more than 1080 MiB passes.
        if (available <= required) {
            throw LocalInsufficientStorageException(available, required)
        }
    }
}
