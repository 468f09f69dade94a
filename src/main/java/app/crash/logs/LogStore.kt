package app.crash.logs

import filestore.FileStore
import java.io.File

/** The log lines of the current session, kept in a file that goes with its crash report. */
class LogStore(val fileStore: FileStore) {
    @Volatile
    var sessionId: String? = null

    private fun file(): File? = sessionId?.let { File(fileStore.filesDir, "userlog_$it.txt") }

    fun writeLog(timestamp: Long, message: String) {
        val target = file() ?: return
        runCatching { target.appendText("$timestamp $message\n") }
    }

    fun read(): String? = file()?.takeIf { it.exists() }?.readText()
}
