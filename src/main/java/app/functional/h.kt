package app.functional

/** A mapping of stream values (the callers' name for it): it turns each one into another in [apply]. */
interface h<T, R> {
    fun apply(t: T): R
}
