/*
 * Shows a bottom sheet built from an action popup layout and wires its play-now and delete buttons
 * to click listeners from two different packages, each given this dialog and selector 2.
 */
package app.dispatch6

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.pelnorix.ClickHandler as DialogClickListener
import app.dispatch4.ClickHandler
import dev.android.player.app.business.dialog.BindingBottomSheet
import musicplayer.musicapp.playmusic.mp3player.R

class ActionDialog : BindingBottomSheet() {

    companion object {
        const val DEFAULT_MODE = 0
    }

    override fun createContentView(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): View {
        // attachToRoot is false, so the view is returned unattached and the container only
        // supplies layout parameters.
        return inflater.inflate(
            R.layout.ps_dialog_popup_layout_action_layout,
            container,
            false
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<View>(R.id.play_now)
            .setOnClickListener(ClickHandler(this, 2))
        view.findViewById<View>(R.id.delete)
            .setOnClickListener(DialogClickListener(this, 2))
    }
}
