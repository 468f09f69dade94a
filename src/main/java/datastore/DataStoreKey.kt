package datastore

/** The name the session data store's factory gives the generator of session ids. */
typealias DataStoreKey = UuidGenerator
