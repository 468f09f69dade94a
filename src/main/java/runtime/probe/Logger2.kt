package runtime.probe

import android.util.Log
import app.AppContextHolder
import java.io.File
import java.io.FileWriter
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * The backup and restore run log. Every line goes to the Android log; while a run's log file is
 * open ([lastFile], opened by the backup preflight check) it is also appended to that file.
 */
object Logger2 {
    private const val LOG_DIR = "br_logs"

    @JvmField
    val fileNameFormat = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US)

    @JvmField
    val timeFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US)

    /** The line written under the start line of each log file. */
    @JvmField
    var header: String = "time level/tag: message"

    /** The log file of the current run, or null when none is open. */
    @JvmField
    var lastFile: File? = null

    val currentFile: File?
        get() = lastFile

    val logger: Logger2
        get() = this

    val instance: Logger2
        get() = this

    /** Whether lines also go to a log file. */
    val isAvailable: Boolean
        get() = lastFile != null

    @JvmStatic
    fun isEnabled(): Boolean = isAvailable

    @JvmStatic
    fun logDirectory(): File? {
        val context = AppContextHolder.context ?: return null
        val base = context.getExternalFilesDir(null) ?: context.filesDir
        return File(base, LOG_DIR)
    }

    @JvmStatic
    fun prepareDirectory(dir: File) {
        if (!dir.exists()) {
            dir.mkdirs()
        }
    }

    @JvmStatic
    fun log(level: Char, tag: String?, message: String?, error: Throwable?) {
        val priority = when (level) {
            'V' -> Log.VERBOSE
            'D' -> Log.DEBUG
            'I' -> Log.INFO
            'W' -> Log.WARN
            'E' -> Log.ERROR
            else -> Log.DEBUG
        }
        val text = if (error != null) "$message\n${Log.getStackTraceString(error)}" else message.toString()
        Log.println(priority, tag ?: "Logger2", text)
        val file = lastFile ?: return
        synchronized(this) {
            try {
                FileWriter(file, true).use {
                    it.append(timeFormat.format(Date())).append(' ').append(level).append('/')
                        .append(tag).append(": ").append(text).append('\n')
                }
            } catch (e: Exception) {
                Log.w("Logger2", "cannot write ${file.name}", e)
            }
        }
    }

    /** A byte count as text: "512 B", "1.5 KB", "2.0 MB", "1.2 GB". */
    @JvmStatic
    fun formatSize(bytes: Long): String {
        if (bytes < 1024) {
            return "$bytes B"
        }
        val units = arrayOf("KB", "MB", "GB", "TB")
        var value = bytes / 1024.0
        var unit = 0
        while (value >= 1024 && unit < units.size - 1) {
            value /= 1024
            unit++
        }
        return String.format(Locale.US, "%.1f %s", value, units[unit])
    }

    @JvmStatic
    fun format(bytes: Long): String = formatSize(bytes)
}
