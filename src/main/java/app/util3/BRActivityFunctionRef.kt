package app.util3

/** A node of named settings; [merge] takes over the settings of another node that this one lacks. */
class BRActivityFunctionRef {
    val values = LinkedHashMap<String, Any?>()

    fun merge(other: BRActivityFunctionRef?): BRActivityFunctionRef {
        other?.values?.forEach { (key, value) -> values.putIfAbsent(key, value) }
        return this
    }
}
