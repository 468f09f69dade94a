package mb

import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.schedulers.Schedulers

/** The app's minified scheduler holder: [a] is the io scheduler that the Rx chains subscribe on. */
object a_2 {
    @JvmStatic
    fun a(): Scheduler = Schedulers.io()
}
