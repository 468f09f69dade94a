package app.adapters

import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.subjects.Subject

/** Passes each value it is given on to [subject]; [kind] names the stream that feeds it. */
class SubjectConsumer(private val subject: Subject<*>, val kind: Int) : Consumer<Any> {
    @Suppress("UNCHECKED_CAST")
    override fun accept(value: Any) {
        if (value != null) {
            (subject as Subject<Any>).onNext(value)
        }
    }
}
