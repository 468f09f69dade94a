/*
 * Shows a bottom sheet for choosing between two network options, one of which is wi-fi only.
 * onViewCreated loads wifiOnly from a stored boolean preference, and updateIcons then reflects it.
 * updateIcons marks exactly one of the two rows with a dot and records that row's label in
 * selectedPreference, which eventLabel exposes. Row and button clicks go to listeners built with
 * this dialog, and confirm() switches to the wi-fi-only row.
 */
package musicplayer.musicapp.playmusic.mp3player.ui.backup.dialog

import android.os.Bundle
import android.view.View
import app.click.ActionClickListener
import app.click.ClickActionListener
import app.click.MiscClickListener
import app.pelnorix.ClickHandler as LayoutClickListener
import app.prefs.AppPreferences
import strings.StringDecoder.decode
import dev.android.player.app.business.dialog.BindingBottomSheet
import musicplayer.musicapp.playmusic.mp3player.R
import musicplayer.musicapp.playmusic.mp3player.databinding.DialogNetworkPreferenceBinding

class NetworkPreferenceDialog : BindingBottomSheet() {

    private val binding by bindContent(DialogNetworkPreferenceBinding::inflate)

    /**
     * True marks the second row, false the first.
     */
    var wifiOnly = false
    /**
     * Null until updateIcons first runs; after that it holds the label of the row that has the
     * dot.
     */
    private var selectedPreference: String ? = null

    /** Set by the first click on the wi-fi-only row. */
    var handled = false

    /** The picked option for the event log, and whether it is wi-fi only (what the confirm button saves). */
    val eventLabel: String? get() = selectedPreference
    val checked: Boolean get() = wifiOnly

    /** Picks the wi-fi-only option. */
    fun confirm() {
        wifiOnly = true
        updateIcons()
    }

    /**
     * Touches the binding, so it must only run while the view exists. For example, with wifiOnly
     * true the second image gets the dot, the first is emptied, and selectedPreference takes the
     * second row's label.
     */
    fun updateIcons() {
        binding.secondImage.apply {
            if (wifiOnly) {
                setImageResource(R.drawable.vector_tap_dot)
                selectedPreference = decode("", "")
            } else
                setImageResource(R.drawable.vector_tap_empty)
        }
        binding.firstImage.apply {
            if (wifiOnly) {
                setImageResource(R.drawable.vector_tap_empty)
            } else {
                setImageResource(R.drawable.vector_tap_dot)
                selectedPreference = decode("", "")
            }
        }
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        // Defaults to false, so on first use the first row is the selected one.
        wifiOnly = AppPreferences.prefs.getBoolean(
            decode("", ""), false)

        // Runs after the load so the icons and eventLabel match the stored value from the start.
        updateIcons()

        binding.secondLayout.setOnClickListener(
            LayoutClickListener (this@NetworkPreferenceDialog, 17)
        )

        binding.firstLayout.setOnClickListener(
            ClickActionListener (this@NetworkPreferenceDialog, 18)
        )

        binding.firstButton.setOnClickListener(
            ActionClickListener (this@NetworkPreferenceDialog, 14)
        )

        binding.secondButton.setOnClickListener(
            MiscClickListener (this@NetworkPreferenceDialog, 7)
        )
    }

    companion object {

    }

}
