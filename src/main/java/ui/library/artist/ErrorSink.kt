package ui.library.artist

import app.functional.ValueConsumer

// Errors from the refresh stream are ignored.
object ErrorSink : ValueConsumer<Throwable> {

    override fun accept(t: Throwable) {
    }
}
