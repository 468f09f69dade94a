package S8

import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.schedulers.Schedulers

/** The app's minified holder of the background scheduler: [a] is the io scheduler. */
object a_2 {
    @JvmStatic
    fun a(): Scheduler = Schedulers.io()
}
