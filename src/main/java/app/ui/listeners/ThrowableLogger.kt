package app.ui.listeners

import app.functional.ValueConsumer
import strings.StringDecoder

object ThrowableLogger : ValueConsumer<Throwable> {
    override fun accept(throwable: Throwable) {
        // The messages are decoded but not written anywhere
        StringDecoder.i("", "")
        StringDecoder.i("", "")
    }
}
