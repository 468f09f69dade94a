package app.lyrics

import app.functional.ValueConsumer
import strings.StringDecoder

class ErrorLogger2<T> : ValueConsumer<Any?> {
    override fun accept(throwable: Any?) {
        val ex = throwable as Throwable
        // The decoded strings and the message are computed but not used.
        StringDecoder.decode("", "")
        StringDecoder.decode("", "")
        ex.message
    }

    companion object {
        @JvmField
        val INSTANCE = ErrorLogger2<Any?>()
    }
}
