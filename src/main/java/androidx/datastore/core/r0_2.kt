package androidx.datastore.core

/** The state of a data store's cached value; [a] is the version it was read at. */
abstract class r0_2<T>(@JvmField val a: Int)
