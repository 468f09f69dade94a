package app.functional

/** A value that only says that something happened. */
interface Signal
