package guard

class SyncGuard {
    /** Work that is run under the guard and gives back its result. */
    fun interface AdSourceListener {
        fun execute(): Any?
    }
}
