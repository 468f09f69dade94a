package functions

/** A callback of three arguments with a result, as the hub dispatchers pass them around. */
typealias Callback3 = (Any?, Any?, Any?) -> Any?
