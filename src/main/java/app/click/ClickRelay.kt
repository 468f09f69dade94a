package app.click

import android.view.View
import app.rate.RateDialogFragment

/** Click on the rate dialog's star 3 ([kind] as the dialog passes it). */
class ClickRelay(@JvmField val target: Any, @JvmField val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        (target as RateDialogFragment).onStarClicked(3)
    }
}
