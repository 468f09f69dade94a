package app.dispatch5

/** The service states that the kind-switch handlers record, by name. */
object BRActivityStateCollector {
    @JvmField
    val serviceStateDB: MutableMap<String, String> = java.util.concurrent.ConcurrentHashMap()
}
