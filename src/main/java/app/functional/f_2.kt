package app.functional

/** A consumer of stream values or errors (the callers' name for it): it takes each one in [accept]. */
fun interface f_2<T> : db.f_2<T> {
    override fun accept(t: T)
}
