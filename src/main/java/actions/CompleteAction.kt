package actions

import io.reactivex.rxjava3.functions.Action

/** The completion step of a background task; [kind] says which task it ends. */
class CompleteAction(val kind: Int) : Action {
    override fun run() {
    }
}
