package app.ads

/** Holds the listener type through which a piece of work is run and its result handed back. */
class AdSourceHost {
    fun interface AdSourceListener {
        fun call(): Any?
    }
}
