package app

import app.ui.dtap.DtapIncDecView

/** Delayed view work; [kind] 7 hides the double-tap seek indicator [target] again. */
class BRActivityLambda(val target: Any, val kind: Int) : Runnable {
    override fun run() {
        DtapIncDecView.hide(target as DtapIncDecView)
    }
}
