package handlers

import android.view.View
import dialog.EditExistDialog

/** Kind 5: the theme editor's "leave" button closes the dialog and the editor's screen. */
class ButtonClickHandler(private val target: Any, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            5 -> {
                val dialog = target as EditExistDialog
                val activity = dialog.activity
                dialog.dismissSafely()
                activity?.finish()
            }
        }
    }
}
