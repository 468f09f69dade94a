package functions

/** A callback of one argument with a result, as the hub dispatchers pass them around. */
typealias Callback1 = (Any?) -> Any?
