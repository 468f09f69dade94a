package app.results

/** The results of the hubs' handlers that answer nothing in particular. */
object Outcome {
    @JvmField
    val NONE: Any = Unit
}
