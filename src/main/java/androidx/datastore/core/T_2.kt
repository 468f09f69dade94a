package androidx.datastore.core

/** The store was closed ([finalException] says why); no state follows this one. */
class T_2<T>(@JvmField val finalException: Throwable) : r0_2<T>(Int.MAX_VALUE)
