package app.config

/** The number of songs a generated list holds, read once from the remote config. */
class CounterHolder {
    @JvmField
    var count = 0

    companion object {
        @JvmField
        var instance: CounterHolder? = null
    }
}
