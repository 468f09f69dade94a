package logging

import android.util.Log
import app.AppContextHolder
import java.io.BufferedWriter
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * The session log of backup and restore runs. Every line goes to the Android log; while a run's
 * session is open ([writer], opened by the runner) it is also written to the session's file, which
 * [endSession] closes with the run's summary. The code's other names of this log (DebugLog,
 * LogWriter, LogPrinter, LogSettings, LogSwitch) are this object.
 */
object Logger {
    private const val LOG_DIR = "br_logs"
    private const val KEEP_FILES = 10

    @JvmField
    val fileNameFormat = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US)

    @JvmField
    val timeFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US)

    /** The line written under the start lines of each session file. */
    @JvmField
    var header: String = "time level/tag: message"

    /** The open session file, or null when no session is open. */
    @JvmField
    var writer: BufferedWriter? = null

    /** A line kept for the next session file; a new session starts without one. */
    @JvmField
    var pending: String? = null

    /** When the open session started, in milliseconds. */
    @JvmField
    var sessionStart: Long = 0L

    @JvmStatic
    fun isEnabled(): Boolean = writer != null

    @JvmStatic
    fun logDir(): File? {
        val context = AppContextHolder.context ?: return null
        val base = context.getExternalFilesDir(null) ?: context.filesDir
        val dir = File(base, LOG_DIR)
        if (!dir.exists() && !dir.mkdirs()) {
            return null
        }
        return dir
    }

    /** Deletes the oldest session files so that a new one leaves at most [KEEP_FILES]. */
    @JvmStatic
    fun pruneOldFiles(dir: File) {
        val files = dir.listFiles()?.filter { it.isFile }?.sortedByDescending { it.lastModified() } ?: return
        files.drop(KEEP_FILES - 1).forEach { it.delete() }
    }

    @JvmStatic
    @Synchronized
    fun closeWriter() {
        try {
            writer?.close()
        } catch (e: Exception) {
            Log.w("Logger", "close", e)
        }
        writer = null
    }

    /** Writes the run's summary and how long the session took, then closes the session file. */
    @JvmStatic
    @Synchronized
    fun endSession(summary: String?) {
        val w = writer ?: return
        try {
            val seconds = (System.currentTimeMillis() - sessionStart) / 1000
            w.append(summary.toString()).append('\n')
            w.append(timeFormat.format(Date())).append(" (").append(seconds.toString()).append(" s)").append('\n')
        } catch (e: Exception) {
            Log.w("Logger", "endSession", e)
        }
        closeWriter()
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
        Log.println(priority, tag ?: "Logger", text)
        synchronized(this) {
            val w = writer ?: return
            try {
                w.append(timeFormat.format(Date())).append(' ').append(level).append('/')
                    .append(tag).append(": ").append(text).append('\n')
                w.flush()
            } catch (e: Exception) {
                Log.w("Logger", "write", e)
            }
        }
    }

    @JvmStatic
    fun write(level: Char, tag: String?, message: String?, error: Throwable?) {
        log(level, tag, message, error)
    }

    @JvmStatic
    fun print(level: Char, tag: String?, message: String?, error: Throwable?) {
        log(level, tag, message, error)
    }

    @JvmStatic
    fun error(tag: String?, message: String?, error: Throwable?) {
        log('E', tag, message, error)
    }

    @JvmStatic
    fun debug(tag: String?, message: String?) {
        log('D', tag, message, null)
    }
}
