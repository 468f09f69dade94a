package actions

import android.util.Log
import io.reactivex.rxjava3.functions.Action

/** Notes in the log that a For You load (kind) was disposed. */
class DisposeAction(private val kind: Int) : Action {
    override fun run() {
        Log.d("ForYou", "load $kind disposed")
    }
}
