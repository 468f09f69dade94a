/*
 * Backs up the sort config. It reads the given sort file as a JSON object, writes it with
 * two-space indentation to SortBackupConfig.conf in the backup directory and returns that file. It
 * returns null, logging an error, when the source is null or does not exist.
 */
package app.backup2

import app.backup.BackupLog
import app.backup.CollectOldBackupFileCoroutine
import app.file.FileUtils
import app.util3.AppUtils
import java.io.ByteArrayInputStream
import java.io.File
import java.io.FileOutputStream
import org.json.JSONObject

public object SortConfigBackupCollector : AdViewHelper {

    public fun backupSortConfig(backupDir: File, sortFile: File?, collector: CollectOldBackupFileCoroutine): File? {
        BackupLog.instance.logDebug(logTag(), "BackupSortConfigFile:onCollectFiles: Start")

        // Nothing to back up without an existing sort config file
        if (sortFile == null || !sortFile.exists()) {
            val logTag = logTag()
            BackupLog.instance.logError(logTag, "BackupSortConfigFile:onCollectFiles: Sort config file not found")
            return null
        }

        // The context check runs only once the source file is known to exist.
        AppUtils.checkContextJob(collector.context)

        // Content that is not a JSON object throws here, before the output file is created.
        val json = JSONObject(FileUtils.readText(sortFile))

        val stream = File(backupDir, "SortBackupConfig.conf")
        // toString(2) indents nested values by two spaces; the bytes are then copied to the output
        // file in 4096-byte chunks.
        ByteArrayInputStream(json.toString(2).toByteArray(Charsets.UTF_8)).use { input ->
            val fos = FileOutputStream(stream)
            val buffer = ByteArray(4096)
            var bytes: Int
            while (input.read(buffer).also { bytes = it } != -1) fos.write(buffer, 0, bytes)
            fos.flush()
            fos.close()
        }

        BackupLog.instance.logDebug(logTag(), "BackupSortConfigFile:onCollectFiles: Success")
        return stream
    }
}
