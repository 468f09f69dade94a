package selection

/** Tells whether a name passes the filter. */
fun interface NameFilter {
    fun matches(name: String): Boolean
}
