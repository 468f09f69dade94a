package tasks

/** Size of the shared task pool: one thread a core, at least two. */
object TaskConfig {
    @JvmField
    val poolSize: Int = Runtime.getRuntime().availableProcessors().coerceAtLeast(2)
}
