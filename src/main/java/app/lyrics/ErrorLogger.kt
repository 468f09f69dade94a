/*
 * Accepts a Throwable from a stream and only reads its message, returning without rethrowing it.
 */
package app.lyrics

import strings.StringDecoder
import app.functional.ValueConsumer

/** Error consumer attached to the lyrics streams. */
object ErrorLogger : ValueConsumer<Throwable> {

    override fun accept(error: Throwable) {
        StringDecoder.decode("", "")
        StringDecoder.decode("", "")
        error.message
        StringDecoder.decode("", "")
        StringDecoder.decode("", "")
    }
}
