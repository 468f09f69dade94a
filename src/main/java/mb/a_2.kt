package mb

import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.schedulers.Schedulers

/** The app's minified scheduler holder: [a] is the io scheduler that the Rx chains subscribe on (a field for Java). */
object a_2 {
    @JvmField
    val a: Scheduler = Schedulers.io()


    @JvmStatic
    fun a(): Scheduler = Schedulers.io()
}
