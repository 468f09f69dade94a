package androidx.datastore.core

/** The minified name of the data store's [Serializer] that the decompiled callers hand over. */
interface j0_2<T> : Serializer<T>
