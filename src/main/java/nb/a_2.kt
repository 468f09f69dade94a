package nb

import io.reactivex.rxjava3.internal.util.NotificationLite
import java.util.concurrent.atomic.AtomicReference
import subjects.DataSubject

/**
 * The app's minified name for RxJava's BehaviorSubject: [a] holds the latest value in its
 * NotificationLite form (complete or error once the subject has terminated).
 */
class a_2<T : Any> : DataSubject<T>() {

    @JvmField
    val a: AtomicReference<Any?> = AtomicReference(null)

    override fun onNext(t: T) {
        a.set(NotificationLite.next(t))
        super.onNext(t)
    }

    override fun onError(e: Throwable) {
        a.set(NotificationLite.error(e))
        super.onError(e)
    }

    override fun onComplete() {
        a.set(NotificationLite.complete())
        super.onComplete()
    }
}
