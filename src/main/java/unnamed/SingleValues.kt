package unnamed

import io.reactivex.rxjava3.core.Single

/** The minified name of [Single.blockingGet] that the callers here use. */
fun <T : Any> Single<T>.b(): T = blockingGet()
