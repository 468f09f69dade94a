package datastore

/** Holds the factory that builds a store's value. */
class DataStoreHolder(@JvmField val factory: Factory) {
    fun interface Factory {
        fun create(arg: Any?): Any?
    }
}
