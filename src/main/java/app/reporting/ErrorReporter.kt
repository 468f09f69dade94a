package app.reporting

/** Reports errors under its [tag]. */
open class ErrorReporter(@JvmField val tag: String?)
