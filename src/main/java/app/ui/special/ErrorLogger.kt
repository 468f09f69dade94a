package app.ui.special

/**
 * Prints errors from the cover palette task.
 */
object ErrorLogger : db.f_2<Throwable> {
    override fun accept(t: Throwable) {
        t.printStackTrace()
    }
}
