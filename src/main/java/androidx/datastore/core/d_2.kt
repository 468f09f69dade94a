package androidx.datastore.core

/** A value that was read: [value] with its [hash] at version [version]. */
class d_2<T>(@JvmField val value: T, @JvmField val hash: Int, version: Int) : r0_2<T>(version)
