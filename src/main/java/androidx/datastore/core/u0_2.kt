package androidx.datastore.core

/** The state before anything was read. */
class u0_2 private constructor() : r0_2<Any?>(-1) {
    companion object {
        @JvmField
        val b = u0_2()
    }
}
