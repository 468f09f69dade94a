package app.function2

/** A callback without arguments, under the name the hubs cast to. */
typealias SimpleCallback = () -> Unit

/** A callback of one value, under the name the hubs cast to. */
typealias ArgumentCallback = (Any?) -> Unit
