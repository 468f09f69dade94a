/*
 * Shows a dialog that asks the user to change the app's battery optimization setting, in one of
 * two variants chosen by the enabled flag. Launcher puts the flag into the arguments bundle and
 * shows the dialog through DialogManager. onCreate reads the flag back, records in preferences
 * which variant was shown, and the flag then selects the icon, message text and logged labels. The
 * action button gets ActionClickListener kind 0, which opens the settings, sets acknowledged and
 * dismisses. The view binding is only valid between createContentView and onDestroyView.
 */
package app.battery

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.core.os.bundleOf
import strings.StringDecoder
import app.typeface.SharedHelpers
import dev.android.player.app.business.dialog.DialogManager
import dev.android.player.app.business.dialog.TopIconDialogFragment
import musicplayer.musicapp.playmusic.mp3player.R
import musicplayer.musicapp.playmusic.mp3player.databinding.DialogBatteryOptimizationBinding

class BatteryOptimizationDialog : TopIconDialogFragment() {

    /**
     * Set in createContentView and cleared in onDestroyView; onViewCreated dereferences it with
     * !!, so it must not be read outside that window.
     */
    var binding2: DialogBatteryOptimizationBinding? = null
    /**
     * Starts as true and is overwritten in onCreate, so anything read before onCreate sees the
     * default.
     */
    var enabled = true

    override fun getLayoutType(): Int = 1
    override fun getIconResId(): Int = if (enabled) R.drawable.detail_run_foreground else R.drawable.detail_run_error

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing arguments bundle or a missing key both fall back to true.
        enabled = arguments?.getBoolean(checkedArgKey, true) ?: true
        // Marks keyIgnoreRequested for the enabled variant and keyDialogShown for the other; apply
        // writes asynchronously.
        if (enabled) {
            BatteryOptimizationHelper.prefs.edit().putBoolean(BatteryOptimizationHelper.keyIgnoreRequested, true).apply()
        } else {
            BatteryOptimizationHelper.prefs.edit().putBoolean(BatteryOptimizationHelper.keyDialogShown, true).apply()
        }
    }

    override fun createContentView(
        inflater: LayoutInflater,
        container: FrameLayout?
    ): LinearLayout {
        val binding = DialogBatteryOptimizationBinding.inflate(inflater, container, false)
        binding2 = binding
        return binding.rootView
    }

    override fun onViewCreated(rootView: View, savedInstanceState: Bundle?) {
        super.onViewCreated(rootView, savedInstanceState)
        SharedHelpers.logEvent(
            StringDecoder.decode("", ""),
            if (enabled) StringDecoder.decode("", "") else StringDecoder.decode("", "")
        )
        val binding = binding2!!
        // Kind 0 makes the listener cast this dialog and rootView back in its first branch.
        binding.actionButton.setOnClickListener(ActionClickListener(0, this, rootView))

        val body = if (enabled) {
            getString(R.string.battery_opt_dialog_message)
        } else {
            // The always-on message and the title below both take the app name as their format
            // argument.
            getString(R.string.battery_opt_dialog_message_always_on, getString(R.string.app_name))
        }
        binding.messageText.text = body

        val title = getString(R.string.battery_opt_dialog_title, getString(R.string.app_name))
        binding.titleText.text = title
    }

    override fun onViewBound(view: View) {
        SharedHelpers.logEvent(
            StringDecoder.decode("", ""),
            if (enabled) StringDecoder.decode("", "") else StringDecoder.decode("", "")
        )
    }

    override fun onDestroyView() {
        // Cleared before super, so no reference to the destroyed views remains.
        binding2 = null
        super.onDestroyView()
    }

    class Launcher {
        fun show(activity: Activity, enabled: Boolean) {
            // The flag travels in the arguments bundle, which survives fragment recreation,
            // instead of a constructor parameter.
            val bundle = bundleOf(StringDecoder.decode("", "") to enabled)
            val dialog = BatteryOptimizationDialog()
            dialog.arguments = bundle
            DialogManager.showInActivity(activity, dialog)
        }
    }
    companion object {
        /**
         * Process-wide; set only by the action button's click handler.
         */
        var acknowledged = false
        val launcher = Launcher()
        val checkedArgKey: String = StringDecoder.decode("", "")
    }
}
