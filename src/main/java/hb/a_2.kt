package hb

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.CompletableObserver
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.functions.Action

/** The app's minified Completable.fromAction: runs [task] (an Action or a Runnable); [d] subscribes on a scheduler. */
class a_2(private val task: Any) : ab.a_2() {
    override fun subscribeActual(observer: CompletableObserver) {
        Completable.fromAction {
            when (task) {
                is Action -> task.run()
                is Runnable -> task.run()
            }
        }.subscribe(observer)
    }

    fun d(scheduler: Scheduler): c_2 = c_2(this, scheduler)
}
