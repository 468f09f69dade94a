package app.functional

/** A mapping of stream values (the callers' name for it): it turns each one into another in [apply]. */
fun interface h<T, R> : db.h<T, R> {
    override fun apply(t: T): R
}

/** A mapping of values whose input type the minified callers leave open. */
@Suppress("UNCHECKED_CAST")
fun <R : Any> h(block: (Any?) -> R?): h<Any?, R> = object : h<Any?, R> {
    override fun apply(t: Any?): R = block(t) as R
}
