/*
 * Dialog with a message, an optional size note, a checkbox and two buttons, reporting through a
 * Boolean callback that show stores on the instance. Within this class the callback is only ever
 * called with false. The handled flag lets the first button, the second button and the Wi-Fi
 * branch of onDestroyView each act only if none has acted yet. NetworkMonitor.networkType is
 * collected while the fragment is STARTED through a collector given this dialog. onDestroyView
 * then settles the pending cases from wifiConnected and isConfirmed.
 */
package musicplayer.musicapp.playmusic.mp3player.ui.backup.dialog

import android.app.Activity
import android.os.Bundle
import android.text.format.Formatter
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.prefs.NetworkMonitor
import dev.android.player.app.business.dialog.DialogManager
import dev.android.player.app.business.dialog.TopIconDialogFragment
import kotlinx.coroutines.launch
import musicplayer.musicapp.playmusic.mp3player.R
import musicplayer.musicapp.playmusic.mp3player.databinding.DialogUseCellularTipBinding

/**
 * Asks before a backup or restore runs over mobile data. Confirming calls back with `false`
 * (not cancelled); the dialog closes by itself once Wi-Fi is connected.
 */
class UseCellularTipDialog : TopIconDialogFragment() {

    /**
     * Held from createContentView until onDestroyView. The click listeners work on fields of the
     * dialog, not on this.
     */
    var binding: DialogUseCellularTipBinding? = null
    /**
     * Mirrors the checkbox state; it is written only by the change listener below.
     */
    var checked = false
    /**
     * Each acting path checks that this is false, then sets it before doing anything else.
     */
    @set:JvmName("setHandledValue")
    var handled = false
    var hasDismissed = false
    var wifiHandled = false
    var wifiConnected = false
    private var callback: ((Boolean) -> Unit)? = null
    /**
     * Another name for handled; reads and writes go straight to it.
     */
    @set:JvmName("setIsHandledValue")
    var isHandled: Boolean
        get() = handled
        set(value) {
            handled = value
        }
    var isConfirmed = false
    val pendingUrl: Lazy<String?> = lazy { arguments?.getString(ARG_FROM) }

    override fun getIconResId() = R.drawable.ic_signal_wifi_off_48px

    override fun createContentView(inflater: LayoutInflater, container: FrameLayout?): LinearLayout {
        binding = DialogUseCellularTipBinding.inflate(inflater, container, false)
        return binding!!.rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = binding!!
        // -1 stands in when the bundle or the argument is missing. Only a positive size is
        // appended, as a short human-readable size in parentheses after the message, so 0 adds
        // nothing.
        val bytes = arguments?.getLong(ARG_BYTES, -1L) ?: -1L
        if (bytes > 0) {
            binding.messageText.append(" (" + Formatter.formatShortFileSize(requireContext(), bytes) + ")")
        }
        binding.checkBox.setOnCheckedChangeListener { _, isChecked -> checked = isChecked }
        // Dismisses without calling back. Because handled is now set, the Wi-Fi branch in
        // onDestroyView will not call back either.
        binding.firstButton.setOnClickListener {
            if (!handled) {
                handled = true
                dismissSafely()
            }
        }
        // Reports false before dismissing.
        binding.secondButton.setOnClickListener {
            if (!handled) {
                handled = true
                callback?.invoke(false)
                dismissSafely()
            }
        }
        lifecycleScope.launch {
            // Collection stops whenever the fragment drops below STARTED and starts again each
            // time it returns to STARTED.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                NetworkMonitor.networkType.collect(UseCellularTipDialogCollector(this@UseCellularTipDialog))
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
        // If wifiConnected was set before either button acted, this reports false as the outcome.
        if (wifiConnected && !handled) {
            handled = true
            callback?.invoke(false)
        }
        // Checked apart from handled. isConfirmed is cleared before the call, so a later
        // onDestroyView does not repeat it.
        if (isConfirmed) {
            isConfirmed = false
            callback?.invoke(false)
        }
    }

    /** What the user chose in the dialog. */
    enum class Result { USE_CELLULAR, WIFI_CONNECTED, CANCELLED }

    fun interface Listener {
        fun onCellularChoice(result: Result)
    }

    companion object {
        const val ARG_FROM = "from"
        const val ARG_MESSAGE = "message"
        const val ARG_BYTES = "bytes"

        /**
         * The callback lives on the instance, not in the arguments. A dialog recreated from saved
         * state therefore has none, and its callback?. calls do nothing.
         */
        fun show(activity: Activity, estimatedBytes: Long, message: String?, callback: (Boolean) -> Unit) {
            DialogManager.showInActivity(
                activity = activity,
                dialog = UseCellularTipDialog().apply {
                    arguments = Bundle().apply {
                        putString(ARG_MESSAGE, message)
                        putLong(ARG_BYTES, estimatedBytes)
                    }
                    this.callback = callback
                }
            )
        }
    }
}
