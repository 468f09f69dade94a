package app.hidden.typed

import kotlin.reflect.KProperty

/**
 * Reads a lazy value that one of the untyped factories made (their values are Any?) as the
 * type of the property it backs.
 */
@Suppress("UNCHECKED_CAST", "NOTHING_TO_INLINE")
inline operator fun <T> Lazy<*>.getValue(thisRef: Any?, property: KProperty<*>): T = value as T
