package app.ui.special

/**
 * Prints errors from the current-song stream.
 */
object LoadErrorLogger : db.f_2<Throwable> {
    override fun accept(t: Throwable) {
        t.printStackTrace()
    }
}
