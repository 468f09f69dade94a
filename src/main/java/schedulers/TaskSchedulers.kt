package schedulers

import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.schedulers.Schedulers

/** The schedulers background tasks run on. */
object TaskSchedulers {
    @JvmStatic
    fun background(): Scheduler = Schedulers.io()
}
