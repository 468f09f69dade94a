package app.coroutine

import app.format.TimeFormatter

/** This duration in milliseconds as the player shows it (see [TimeFormatter.formatDuration]). */
fun Long.formatDuration(): String = TimeFormatter.formatDuration(this)
