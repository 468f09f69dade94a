package Za

import app.schedulers.AppSchedulers
import io.reactivex.rxjava3.core.Scheduler

/** The app's minified scheduler holder: [a] is the main-thread scheduler that results are observed on. */
object a_2 {
    @JvmStatic
    fun a(): Scheduler = AppSchedulers.mainThread()
}
