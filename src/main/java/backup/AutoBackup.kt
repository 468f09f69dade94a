package backup

import android.content.Context
import app.backup.BackupManager
import musicplayer.musicapp.playmusic.mp3player.ui.backup.model.BackupMode

/** Whether an automatic backup is under way (the backup jobs are keyed "storage-mode-uuid"). */
object AutoBackup {
    @JvmStatic
    fun isEnabled(context: Context): Boolean {
        return BackupManager.jobs.keys.any { key ->
            key.contains(BackupMode.AUTO_GLOBAL.toString()) || key.contains(BackupMode.AUTO_PLAYLIST.toString())
        }
    }
}
