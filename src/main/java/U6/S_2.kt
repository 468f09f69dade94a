package U6

/**
 * The minified name of Firebase Messaging's topics subscriber: [g] its store of pending topic
 * operations, [f] whether a sync is scheduled or running, [c] starts a sync after a delay (seconds).
 */
interface S_2 {
    val g: Store
    val f: Boolean

    fun c(delaySeconds: Long)

    /** The subscriber's store: [a] the next pending topic operation, null when there is none. */
    fun interface Store {
        fun a(): Any?
    }
}
