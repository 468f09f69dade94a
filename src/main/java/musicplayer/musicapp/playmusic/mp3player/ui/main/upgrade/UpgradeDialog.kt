/*
 * Bottom sheet that prompts the user to upgrade, shown at full height, not draggable and not
 * cancelled by a tap outside. On creation it fills the title with a randomly drawn score that
 * never drops between shows, styles the score through the end of the message and sets the message
 * text. Unless the flag argument is set, it increments a show count in UpgradePreferences off the
 * main thread. The back key is logged and routed to dismissSafely, and on dismiss a second
 * argument flag can complete ScanHelper's gate.
 */
package musicplayer.musicapp.playmusic.mp3player.ui.main.upgrade

import app.dispatch4.ClickActionListener
import app.typeface.SharedHelpers
import android.content.DialogInterface
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.lifecycle.lifecycleScope
import dev.android.player.app.business.dialog.BaseBottomSheetDialog
import app.ui.dialog.ClickDispatcher as ClickHandler
import insets.DialogInsetsListener
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import musicplayer.musicapp.playmusic.mp3player.databinding.DialogUpgradeViewBinding
import resources.getFragmentDimen
import resources.getFragmentDimenPx
import app.bootstrap.ScanHelper
import strings.StringDecoder
import app.prefs.setOutlineWithOptionalFloats

class UpgradeDialog : BaseBottomSheetDialog(), DialogInterface.OnKeyListener {
    /**
     * Valid only between onCreateView and onDestroyView; every !! access assumes that window.
     */
    var binding: DialogUpgradeViewBinding? = null
    /**
     * When true, onDismiss skips completing the ScanHelper gate.
     */
    var dismissedHandled = false

    override fun insetsView(): View? {
        return null
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DialogUpgradeViewBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        // Cleared before super so the fragment keeps no reference to views that are being
        // destroyed.
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val controller = heightController
        controller.behavior.isDraggable = false
        controller.fullHeight = true

        dialog?.setCanceledOnTouchOutside(false)

        binding!!.closeImage.setOutlineWithOptionalFloats(
            getFragmentDimen(2131165449, this),
            getFragmentDimen(2131165449, this)
        )
        binding!!.dividerView.setOutlineWithOptionalFloats(
            getFragmentDimen(2131165449, this),
            getFragmentDimen(2131165449, this)
        )

        binding!!.confirmButton.setOnClickListener(ClickHandler(this, 9))

        dialog?.setOnKeyListener(this)
        binding!!.iconImage.setOnClickListener(ClickActionListener(this, 11))
        ViewCompat.setOnApplyWindowInsetsListener(binding!!.confirmButton, DialogInsetsListener(this))

        // The last drawn value, 0 on the first show, is the floor for the new draw.
        val storedValue = UpgradePreferences.getPreferences().getInt(UpgradePreferences.scoreKey, 0)
        var randomValue: Int
        // Never show a lower value than the one shown last time
        do {
            // The range covers 951 to 998 inclusive; for example, a stored 970 forces retries
            // until a draw of at least 970, such as 983.
            randomValue = (951..998).random()
        } while (randomValue < storedValue)
        // Saving the draw makes it the floor for the next show.
        UpgradePreferences.getPreferences().edit().putInt(UpgradePreferences.scoreKey, randomValue).apply()
        // Dividing by 10.0f turns 983 into 98.3 before it is formatted.
        val value = String.format(Locale.ENGLISH, StringDecoder.decode("", ""), randomValue / 10.0f)
        val message = getString(2131952366, value)
        val span = SpannableStringBuilder(message)
        // Both spans run from the first occurrence of the formatted score to the end of the
        // message; flag 33 is SPAN_EXCLUSIVE_EXCLUSIVE, so text inserted at either edge is not
        // styled.
        span.setSpan(
            AbsoluteSizeSpan(getFragmentDimenPx(2131166581, this)),
            message.indexOf(value),
            message.length,
            33
        )
        span.setSpan(
            ForegroundColorSpan(binding!!.root.context.getColor(2131099992)),
            message.indexOf(value),
            message.length,
            33
        )
        binding!!.titleText.text = span.append(StringDecoder.decode("", ""))
        binding!!.messageText.text = SpannableStringBuilder(
            getString(2131952879, getString(2131952877))
        ).append(StringDecoder.decode("", ""))

        // A missing argument bundle counts as false, so the show count is incremented.
        val needInit = arguments?.getBoolean(flagKey) ?: false
        if (!needInit) {
            // Count how often the dialog has been shown
            lifecycleScope.launch {
                // The read and the write run on the IO dispatcher inside the fragment's
                // lifecycleScope, so they are cancelled if that scope ends first.
                withContext(Dispatchers.IO) {
                    val count = UpgradePreferences.getPreferences().getInt(UpgradePreferences.showCountKey, 0)
                    UpgradePreferences.getPreferences().edit().putInt(UpgradePreferences.showCountKey, count + 1).apply()
                }
            }
        }

        SharedHelpers.logEvent(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        val forceShow = arguments?.getBoolean(StringDecoder.decode("", "")) ?: false
        // The gate is completed only when the dismissal was not already handled and the dialog was
        // opened with this flag.
        if (!dismissedHandled && forceShow) {
            ScanHelper.completeGate()
        }
    }

    override fun onKey(dialogInterface: DialogInterface?, keyCode: Int, keyEvent: KeyEvent?): Boolean {
        // Key code 4 is the back key and action 1 is key up, so only the release is acted on.
        if (keyCode == 4 && keyEvent?.action == 1) {
            SharedHelpers.logEvent(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            dismissSafely()
            // Consuming the event keeps the dialog's own back handling from also running; every
            // other key returns false and passes through.
            return true
        }
        return false
    }

    companion object {
        val flagKey = StringDecoder.decode("", "")
    }
}
