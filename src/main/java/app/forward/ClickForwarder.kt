package app.forward

import android.view.View
import app.rate.RateDialogFragment

/** Click on the rate dialog's star 2 ([kind] as the dialog passes it). */
class ClickForwarder(@JvmField val target: Any, @JvmField val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        (target as RateDialogFragment).onStarClicked(2)
    }
}
