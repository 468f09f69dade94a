package app.ui.helpers

import android.view.View

/** Posted after a button is reset: drops the pressed ripple that the reset left behind. */
class ViewPostAction(private val view: View, private val kind: Int) : Runnable {
    override fun run() {
        view.jumpDrawablesToCurrentState()
    }
}
