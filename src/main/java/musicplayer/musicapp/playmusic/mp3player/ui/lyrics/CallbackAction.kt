package actions

import io.reactivex.rxjava3.functions.Action
import app.bootstrap.SwitchFunction as SearchCallbacks

/** Run when the search with edited song info ends; the subscriber shows its outcome. */
class CallbackAction(@JvmField val callbacks: SearchCallbacks, @JvmField val kind: Int) : Action {
    override fun run() {}
}
