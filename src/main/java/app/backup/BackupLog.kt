/*
 * Formats backup log lines as a bracketed level, the tag, a separator and the message, plus a
 * stack trace when one is given, and appends each line through the file logger for the app
 * context. Each shortcut method fixes one level string and passes no throwable, so all paths end
 * in writeLog.
 */
package app.backup

import android.util.Log
import app.AppContextHolder
import app.prefs.FileLogger

internal object BackupLog {

    @JvmField val ALTERNATE_LEVEL = strings.StringDecoder.decode("", "")
    @JvmField val TAGGED_LEVEL = strings.StringDecoder.decode("", "")
    @JvmField val OTHER_LEVEL = strings.StringDecoder.decode("", "")
    @JvmField val EXTRA_LEVEL = strings.StringDecoder.decode("", "")
    @JvmField val OPTIONAL_TAG_LEVEL = strings.StringDecoder.decode("", "")

    init {
        strings.StringDecoder.decode("", "")
    }

    /** The level that callers pass to [writeLog] for plain information. */
    @JvmField val LEVEL_INFO = TAGGED_LEVEL

    /** Callers reach the log as `BackupLog.instance`. */
    @JvmField val instance = this

    @JvmStatic fun logDebug(tag: String?, msg: String) {
        writeLog(ALTERNATE_LEVEL, tag, msg, null)
    }

    @JvmStatic fun logError(tag: String?, msg: String) {
        writeLog(EXTRA_LEVEL, tag, msg, null)
    }

    @JvmStatic fun log(tag: String, msg: String) {
        writeLog(TAGGED_LEVEL, tag, msg, null)
    }
    @JvmStatic fun logOptionalTag(tag: String?, msg: String) {
        writeLog(OPTIONAL_TAG_LEVEL, tag, msg, null)
    }

    /**
     * The whole entry is built before it is handed to the file logger, so a stack trace always
     * stays in the same log call as its message, starting on a new line after it.
     */
    @JvmStatic fun writeLog(level: String, tag: String?, msg: String, throwable: Throwable?) {
        val fullTag = "" + tag + ""
        val result = buildString {
            append("[").append(level).append("").append(fullTag).append("")
            append(strings.StringDecoder.decode("", "")).append(msg)

            if (throwable != null) {
                append("\n" + Log.getStackTraceString(throwable))
            }
        }

        FileLogger.getInstance(AppContextHolder.context).log(result)
    }
}
