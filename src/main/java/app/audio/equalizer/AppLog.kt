/*
 * Formats log lines with a tag prefix and the calling thread's name and writes them to FileLogger.
 * Only levels outside VERBOSE..ERROR also go to Log.wtf, so standard levels reach the file alone.
 * The switches are constants, and every failure is swallowed so a log call never throws.
 */
package app.audio.equalizer

import android.util.Log
import app.AppContextHolder
import app.prefs.FileLogger
import strings.StringDecoder

object AppLog {

    @JvmField
    val instance: AppLog = this

    @JvmField
    val tagPrefix: String = StringDecoder.decode("", "")

    @JvmField
    val loggingEnabled = true
    @JvmField
    val wtfEnabled = true

    @JvmField
    val sinkEnabled = true

    @JvmField
    val minLevel = Log.VERBOSE

    @JvmStatic
    fun decorate(message: String): String =
        StringDecoder.decode("", "") + Thread.currentThread().name + StringDecoder.decode("", "") + message

    @JvmStatic
    fun levelName(level: Int): String = when (level) {
        Log.VERBOSE -> StringDecoder.decode("", "")
        Log.DEBUG   -> StringDecoder.decode("", "")
        Log.INFO    -> StringDecoder.decode("", "")
        Log.WARN    -> StringDecoder.decode("", "")
        Log.ERROR   -> StringDecoder.decode("", "")
        else        -> StringDecoder.decode("", "")
    }

    @JvmStatic
    fun log(level: Int, tag: String, message: String) {
        // minLevel is VERBOSE (2), so levels 0 and 1 are dropped; Log.ASSERT (7) passes, goes to
        // wtf and also to the sink.
        if (!loggingEnabled || level < minLevel) return
        try {
            val fullTag = tagPrefix + tag
            val decorated = decorate(message)
            // Levels outside VERBOSE..ERROR are reported through wtf.
            if (wtfEnabled && level != Log.VERBOSE && level != Log.DEBUG && level != Log.INFO && level != Log.WARN && level != Log.ERROR) {
                android.util.Log.wtf(fullTag, decorated)
            }
            if (sinkEnabled) {
                writeToSink(level, fullTag, decorated)
            }
        } catch (t: Exception) {
        }
    }

    @JvmStatic
    fun writeToSink(level: Int, tag: String, message: String) {
        try {
            // The logger is looked up from AppContextHolder.context on each call. The line written
            // is the level name, a space, the tag, a separator and the decorated message.
            val fileLogger = FileLogger.getInstance(AppContextHolder.context)
            fileLogger.log("${levelName(level)} $tag${StringDecoder.decode("", "")}$message")
        } catch (t: Exception) {
        }
    }
}
