package app.dispatch

import java.util.Locale

/** A duration in milliseconds as h:mm:ss.SSS. */
val Long.format: String
    get() = String.format(Locale.US, "%d:%02d:%02d.%03d", this / 3600000, this % 3600000 / 60000, this % 60000 / 1000, this % 1000)
