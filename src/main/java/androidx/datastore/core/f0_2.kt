package androidx.datastore.core

/** Reading the value failed with [readException]; a later read may succeed. */
class f0_2<T>(@JvmField val readException: Throwable, version: Int) : r0_2<T>(version)
