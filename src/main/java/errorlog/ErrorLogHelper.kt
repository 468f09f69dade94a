package errorlog

import app.logging.AppLog
import strings.StringDecoder

object ErrorLogHelper {
    /** Logs [error] under [tag] with the decoded (data, key) message. */
    @JvmStatic
    fun logError(data: String, key: String, log: AppLog, tag: String, error: Throwable) {
        AppLog.logError(tag, StringDecoder.decode(data, key), error)
    }
}
