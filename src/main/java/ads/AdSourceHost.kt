package ads

/** Holds the listener type through which a deferred piece of work is run: [AdSourceListener.execute] runs it and hands back its result. */
class AdSourceHost {
    fun interface AdSourceListener {
        fun execute(): Any?
    }
}
