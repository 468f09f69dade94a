package app.adapters

import java.util.function.Function

/** A stream step that maps each item to the text [mapper] gives for it ([kind] tells the callers' uses apart). */
class DriveMapper(private val mapper: (Any?) -> Any?, @JvmField val kind: Int) : Function<Any?, String?> {
    override fun apply(t: Any?): String? = mapper(t) as String?
}
