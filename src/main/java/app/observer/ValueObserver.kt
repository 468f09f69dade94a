package app.observer

/** A lifecycle observer of values of any type. */
fun interface ValueObserver : androidx.lifecycle.Observer<Any?>
