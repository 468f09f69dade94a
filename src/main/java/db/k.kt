package db

/** The app's minified name for RxJava's Supplier. */
fun interface k<T> : io.reactivex.rxjava3.functions.Supplier<T>
