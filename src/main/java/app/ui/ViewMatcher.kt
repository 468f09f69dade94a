package app.ui

import android.view.View

/** Picks views by a [ViewCondition]. */
class ViewMatcher {
    fun interface ViewCondition {
        fun isViewFocused(view: View): Boolean
    }
}
