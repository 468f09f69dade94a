package app.backup

import app.prefs.FileUtils
import musicplayer.musicapp.playmusic.mp3player.ui.backup.model.BackupMode

/** Before an automatic backup runs: the older automatic backups go, the newest of each mode stays. */
object AutoBackupCleaner {
    fun clearExpiredBackups() {
        for (mode in listOf(BackupMode.AUTO_GLOBAL, BackupMode.AUTO_PLAYLIST)) {
            val files = BackupFiles.getBackupDir(mode).listFiles()?.filter { it.isFile } ?: continue
            files.sortedByDescending { it.lastModified() }
                .drop(1)
                .forEach { FileUtils.delete(it) }
        }
    }
}
