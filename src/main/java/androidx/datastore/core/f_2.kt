package androidx.datastore.core

/** The minified name of the data store's start-up task that runs [migrations] before the first read. */
class f_2(@JvmField val migrations: List<*>, continuation: Any?)
