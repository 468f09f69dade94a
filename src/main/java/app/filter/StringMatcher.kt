package app.filter

/** Whether a string matches. */
fun interface StringMatcher {
    fun matches(str: String): Boolean
}
