/*
 * Deletes leftover backup working files. These are each mode's backup folder unless its preference
 * flag is set, both grouped manual backup folders, and files in the app's external downloads and
 * cache directories whose names match a pattern. Everything runs inside one try, so the first
 * exception aborts the remaining deletions.
 */
package app.backup

import android.os.Environment
import app.prefs.AppPreferences
import app.prefs.FileUtils
import app.AppContextHolder
import musicplayer.musicapp.playmusic.mp3player.ui.backup.model.BackupMode
import strings.StringDecoder

object BackupTempFilesCleaner {
    fun clearBackupTempFiles() {
        StringDecoder.decode("", "")
        StringDecoder.decode("", "")
        try {
            val isOldBackupEnabled =
                AppPreferences.prefs.getBoolean(StringDecoder.decode("", ""), false)
            val isOldManualBackupEnabled =
                AppPreferences.prefs.getBoolean(StringDecoder.decode("", ""), false)
            val isOldManualBackupEnabledPlaylist =
                AppPreferences.prefs.getBoolean(StringDecoder.decode("", ""), false)
            val isOldBackupEnabledAutoPlaylist =
                AppPreferences.prefs.getBoolean(StringDecoder.decode("", ""), false)
            // A flag that was never stored reads as false, so that mode's folder is deleted.
            if (!isOldBackupEnabled) {
                FileUtils.delete(BackupFiles.getBackupDirPath(BackupMode.AUTO_GLOBAL))
            }
            if (!isOldBackupEnabledAutoPlaylist) {
                FileUtils.delete(BackupFiles.getBackupDirPath(BackupMode.AUTO_PLAYLIST))
            }
            if (!isOldManualBackupEnabled) {
                FileUtils.delete(BackupFiles.getBackupDirPath(BackupMode.MANUAL_GLOBAL))
            }
            if (!isOldManualBackupEnabledPlaylist) {
                FileUtils.delete(BackupFiles.getBackupDirPath(BackupMode.MANUAL_PLAYLIST))
            }
            // The grouped folders are removed unconditionally, whatever the flags say.
            FileUtils.delete(BackupFiles.getGroupedBackupPath(BackupMode.MANUAL_GLOBAL))
            FileUtils.delete(BackupFiles.getGroupedBackupPath(BackupMode.MANUAL_PLAYLIST))
            val externalFileDir = AppContextHolder.context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)
            // Either directory may be unavailable; a null result from the directory lookup or from
            // listFiles skips that scan.
            externalFileDir?.listFiles()?.forEach {
                // The pattern is decoded again for each file and must match the whole name.
                val fileRegex = StringDecoder.decode("", "")
                if (it.name.matches(fileRegex.toRegex())) {
                    FileUtils.delete(it)
                }
            }
            AppContextHolder.context.externalCacheDir?.listFiles()?.forEach {
                val fileRegex = StringDecoder.decode("", "")
                if (it.name.matches(fileRegex.toRegex())) {
                    FileUtils.delete(it)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        StringDecoder.decode("", "")
        StringDecoder.decode("", "")
    }
}
