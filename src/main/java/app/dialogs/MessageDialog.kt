package app.dialogs

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.dispatch4.ClickHandler
import dev.android.player.app.business.dialog.BindingBottomSheet

/** A bottom sheet that shows the message given in its arguments; a tap on it closes the sheet. */
class MessageDialog : BindingBottomSheet() {

    override fun createContentView(inflater: LayoutInflater, container: ViewGroup?): View {
        val text = TextView(inflater.context)
        val padding = (24 * inflater.context.resources.displayMetrics.density).toInt()
        text.setPadding(padding, padding, padding, padding)
        text.text = arguments?.getString(ARG_MESSAGE)
        text.setOnClickListener(ClickHandler(this, 1))
        return text
    }

    companion object {
        const val ARG_MESSAGE = "message"
    }
}
