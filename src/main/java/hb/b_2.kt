/*
 * Delivers the source's completion or error to the observer on the given scheduler; the source
 * itself is still subscribed on the caller's thread.
 */
package hb

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.CompletableObserver
import io.reactivex.rxjava3.core.CompletableSource
import io.reactivex.rxjava3.core.Scheduler

/** The app's minified Completable.observeOn. */
class b_2(private val source: CompletableSource, private val scheduler: Scheduler) : ab.a_2() {
    override fun subscribeActual(observer: CompletableObserver) {
        Completable.wrap(source).observeOn(scheduler).subscribe(observer)
    }
}
