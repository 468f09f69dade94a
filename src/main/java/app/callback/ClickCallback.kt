package app.callback

import android.view.View
import app.rate.RateDialogFragment

/** Click on the rate dialog's star 5 ([kind] as the dialog passes it). */
class ClickCallback(@JvmField val target: Any, @JvmField val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        (target as RateDialogFragment).onStarClicked(5)
    }
}
