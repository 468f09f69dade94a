package app.callbacks

/** A one-argument result callback, called with the result when the work ends. */
typealias ResultCallback = (Any?) -> Unit
