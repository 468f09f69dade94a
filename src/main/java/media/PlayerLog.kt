package media

object PlayerLog {
    // Receives every formatted log line; replaceable at runtime.
    @JvmField
    var sink: (String) -> Unit = { }

    /**
     * Always uses the fixed tag Player-Core.
     */
    @JvmStatic
    fun log(msg: String) {
        logTagged("Player-Core", msg)
    }

    @JvmStatic
    fun log(tag: String?, msg: String) {
        logTagged(tag, msg)
    }

    // Prefixes the message with its tag and hands it to the sink
    @JvmStatic
    fun logTagged(tag: String?, msg: String) {
        // A null tag appears as the text null before the colon.
        sink("$tag:$msg")
    }
}
