package app.listeners

import android.view.View
import app.rate.RateDialogFragment

/** Click on the rate dialog's star 1 ([kind] as the dialog passes it). */
class ClickDispatcher(@JvmField val target: Any, @JvmField val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        (target as RateDialogFragment).onStarClicked(1)
    }
}
