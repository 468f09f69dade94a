package app.adapters

import java.util.function.Function

/** A stream step that maps each item through [mapper] ([kind] tells the callers' uses apart). */
class DriveMapper(private val mapper: (Any?) -> Any?, @JvmField val kind: Int) : Function<Any?, Any?> {
    override fun apply(t: Any?): Any? = mapper(t)
}
