/*
 * Accepts any throwable and discards it without logging or rethrowing.
 */
package app.dispatch10

import app.functional.ValueConsumer

object ErrorConsumer : ValueConsumer<Throwable> {
    override fun accept(throwable: Throwable) { }
}
