package app.log

/** Whether the app writes its debug log; off unless turned on. */
object LogConfig {
    @JvmStatic
    var enabled = false

    @JvmStatic
    fun isEnabled(): Boolean = enabled
}
