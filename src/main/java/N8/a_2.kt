package N8

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.CompletableObserver
import io.reactivex.rxjava3.core.Scheduler
import java.util.concurrent.Callable

/** The app's minified Completable that runs a callable; [c] is subscribeOn, [a] subscribe. */
class a_2 private constructor(private val source: Completable) : Completable() {

    constructor(callable: Callable<out Any?>) : this(Completable.fromCallable(callable))

    override fun subscribeActual(observer: CompletableObserver) {
        source.subscribe(observer)
    }

    fun c(scheduler: Scheduler): a_2 = a_2(source.subscribeOn(scheduler))

    fun a(observer: CompletableObserver) = subscribe(observer)
}
