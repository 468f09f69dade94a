package app.callbacks

/** Where the analytics event callbacks that a receiver forwards come from. */
interface CallbackSource
