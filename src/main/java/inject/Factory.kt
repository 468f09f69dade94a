package inject

import javax.inject.Provider

/** A provider of [T] that makes its value on each [get]. */
interface Factory<T> : Provider<T>
