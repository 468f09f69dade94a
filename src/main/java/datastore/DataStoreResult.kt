package datastore

/** A store's value, or the error that kept it from being read. */
class DataStoreResult(@JvmField val value: Any?, @JvmField val error: Throwable?, @JvmField val hashCode: Int?)
