/*
 * Returns the found backup with the greatest time, or null when the directory yields no backups.
 */
package app.backup

import dev.android.player.framework.data.model.BackupFile
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class LatestBackupFileLoader(private val directory: String) {
  suspend fun load(): BackupFile? {
    val backupFiles = withContext(Dispatchers.IO) { FindBackUpFilesAction(directory).run() }
    return backupFiles.maxByOrNull { it.time }
  }
}
