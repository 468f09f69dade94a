/*
 * Shows a dialog with a wi-fi-off icon when there is no network; an optional caller string from
 * the arguments is used as the event name for logging. On view creation it logs an event and wires
 * the two buttons. Unless the auto-dismiss argument is true, it also collects
 * NetworkMonitor.networkType while STARTED and dismisses the dialog once any type other than NONE
 * arrives. On view destruction it logs a second event, but only when neither networkRestored nor
 * actionTaken is set. show() builds the arguments and passes the dialog to DialogManager.
 */
package musicplayer.musicapp.playmusic.mp3player.ui.backup.dialog

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.dispatch4.ActionClickListener as DispatchActionListener
import app.dispatch4.ClickDispatcher as DispatchClickListener
import app.prefs.NetworkMonitor
import app.typeface.SharedHelpers
import strings.StringDecoder.decode
import dev.android.player.app.business.dialog.DialogManager
import dev.android.player.app.business.dialog.TopIconDialogFragment
import dev.android.player.framework.utils.NetworkType
import kotlinx.coroutines.launch
import musicplayer.musicapp.playmusic.mp3player.R
import musicplayer.musicapp.playmusic.mp3player.databinding.DialogNoNetworkBinding

class NoNetworkDialog : TopIconDialogFragment() {

    private var binding: DialogNoNetworkBinding? = null
    /**
     * Public, and nothing in this class sets it; when true, onDestroyView skips the closing event.
     */
    var actionTaken = false
    /**
     * Set only by the network watcher, so a close caused by reconnecting is not logged as a plain
     * dismissal.
     */
    private var networkRestored = false

    override fun isDismissible() = true

    override fun getIconResId() = R.drawable.ic_signal_wifi_off_48px

    /**
     * Lazy, so the arguments are read on first access. It is null when show() was given no
     * message, and then neither event is logged.
     */
    val lazyMessage = lazy {
        arguments?.getString(ARG_MESSAGE)
    }

    override fun createContentView(
        inflater: LayoutInflater,
        container: FrameLayout?
    ): LinearLayout {
        binding = DialogNoNetworkBinding.inflate(inflater, container, false)
        return binding!!.rootLayout
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
        // The log uses only the arguments and the flags, so clearing the binding first does no
        // harm.
        if (!networkRestored && !actionTaken) {
            lazyMessage.value?.let { caller ->
                SharedHelpers.logEvent(
                    event = caller,
                    value = decode("", "")
                )
            }
        }
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        lazyMessage.value?.let { caller ->
            SharedHelpers.logEvent(
                event = caller,
                value = decode("", "")
            )
        }

        binding!!.apply {
            firstButton.setOnClickListener(
                DispatchClickListener (this@NoNetworkDialog, 13)
            )

            secondButton.setOnClickListener(
                DispatchActionListener (this@NoNetworkDialog, 11)
            )
        }

        // `!= true` treats a missing argument, or missing arguments altogether, as false, so the
        // watcher runs. show() always stores false, so dialogs opened through it always watch the
        // network.
        if (arguments?.getBoolean(ARG_AUTO_DISMISS, false) != true) {
            lifecycleScope.launch {
                // Collection is cancelled when the lifecycle drops below STARTED and starts again
                // when it returns.
                repeatOnLifecycle(Lifecycle.State.STARTED) {
                    NetworkMonitor.networkType.collect { networkType ->
                        // Dismiss once a network connection is available
                        if (networkType != NetworkType.NONE) {
                            // Set before dismissing so that onDestroyView skips the closing event.
                            networkRestored = true
                            dismissSafely()
                        }
                    }
                }
            }
        }
    }

    companion object {
        val ARG_MESSAGE = decode("", "")
        val ARG_AUTO_DISMISS = decode("", "")

        fun show(
            activity: Activity,
            message: String ? = null
        ) {
            // The message is put in only when it is non-null, while the auto-dismiss flag is
            // always written as false.
            DialogManager.showInActivity(
                activity = activity,
                dialog = NoNetworkDialog().apply {
                    arguments = Bundle().apply {
                        message?.let { putString(ARG_MESSAGE, it) }
                        putBoolean(ARG_AUTO_DISMISS, false)
                    }
                }
            )
        }
    }
}
