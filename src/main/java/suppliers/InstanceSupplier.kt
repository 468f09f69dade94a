package suppliers

import javax.inject.Provider

/** A provider of [T] handed to the transport's generated factories. */
interface InstanceSupplier<T> : Provider<T>
