/*
 * Copies an existing file into the directory under its own name and appends a CoversBackup entry
 * for it to the shared array, which is then returned; a null or missing file still gets an entry,
 * built with a null file.
 */
package app.backup2

import app.backup.BackupLog
import app.file.FileUtils
import strings.StringDecoder
import java.io.File
import org.json.JSONArray

public class FileCopyCollectorE(private val directory: File, private val array: JSONArray) : (File?, Any?) -> JSONArray {
    override fun invoke(file: File?, entry: Any?): JSONArray {

        if (file != null && file.exists()) {
            val newFile = File(directory, file.name)

            // The same absolute path means the file is already in the target directory, so the
            // copy is skipped and only logged.
            if (file.absolutePath == newFile.absolutePath) {
                val logTag = CoversBackup.instance.logTag()
                val source = file.name
                BackupLog.instance.logDebug(logTag, "${StringDecoder.decode("", "")}$source${StringDecoder.decode("", "")}")
            } else FileUtils.copyFile(file, newFile)

            return array.put(CoversBackup.instance.createEntry(entry, newFile))
        } else {
            return array.put(CoversBackup.instance.createEntry(entry, null))
        }
    }

}
