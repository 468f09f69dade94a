package app.config

/** The splash ad's wait (ms, [timestamp]), read once from the stored config. */
class LastSeen {
    @JvmField
    var timestamp: Long = 0L

    companion object {
        @JvmField
        var instance: LastSeen? = null
    }
}
