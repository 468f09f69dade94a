package logging

/** Where the shared utilities write their log lines. */
interface SharedLogger {
    fun log(message: String)
}
