package errorhandlers

import android.view.View
import io.reactivex.rxjava3.functions.Consumer

/** Takes the failure of a task that [target] started: logs it and lets the view take clicks again. */
class IndexedErrorConsumer(private val target: Any, private val kind: Int) : Consumer<Throwable> {
    override fun accept(error: Throwable) {
        error.printStackTrace()
        (target as? View)?.isEnabled = true
    }
}
