package actions

import android.view.View
import dialog.DiscoverThemeDialog

/** Clicks of the theme promotion dialog, by [kind]: 4 closes it. */
class ActionClickListener(private val target: Any, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            4 -> (target as DiscoverThemeDialog).dismissSafely()
        }
    }
}
