package ab

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.CompletableObserver

/** The app's minified Completable: [b] subscribes an observer. */
abstract class a_2 : Completable() {
    fun b(observer: CompletableObserver) = subscribe(observer)
}
