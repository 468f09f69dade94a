package app.crash.trim

/** A way to shorten the stack traces that go into crash reports. */
typealias TrimStrategy = logging.LoggerHook
