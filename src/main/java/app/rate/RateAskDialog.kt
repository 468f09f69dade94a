/*
 * Shows a bottom-sheet prompt whose two buttons both just dismiss it. When a callback is attached
 * before the view is created, showing the dialog logs an event with the callback's source, sets
 * DialogHelper.dialogShown, and updates ReviewPromptGate's stored show count, last-shown time and
 * mode flag. Dismissing clears dialogShown again under the same callback condition.
 */
package app.rate

import android.content.DialogInterface
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.edit
import androidx.core.view.ViewCompat
import app.dispatch8.DialogHelper
import app.flags.ReviewPromptGate
import app.helpers.ActionButtonCallback
import app.typeface.SharedHelpers
import dev.android.player.app.business.dialog.BaseBottomSheetDialog
import dev.android.player.rate.databinding.LibRateDialogAskBinding
import strings.StringDecoder

class RateAskDialog : BaseBottomSheetDialog() {

    /**
     * Must be set before onViewCreated runs; while it is null, no event is logged and neither the
     * shared flag nor the stored counters are touched.
     */
    var callback: DialogHelper.RateListener? = null
    private var binding: LibRateDialogAskBinding? = null

    override fun insetsView(): View? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = LibRateDialogAskBinding.inflate(inflater, container, false)
        binding?.firstButton?.let {
            ViewCompat.setOnApplyWindowInsetsListener(
                it,
                ActionButtonCallback(this@RateAskDialog)
            )
        }
        return binding?.root
    }

    override fun onDestroy() {
        super.onDestroy()
        callback = null
    }

    override fun getLayoutType(): Int = 1

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val cb = callback
        if (cb != null) {
            SharedHelpers.logEvent(
                StringDecoder.i("", ""),
                StringDecoder.i("", "") + cb.source + StringDecoder.i("", "")
            )
            DialogHelper.dialogShown = true

            // Count this showing and remember when it happened
            val shownCount = ReviewPromptGate.getShownCount()
            ReviewPromptGate.getPrefs().edit {
                putInt(ReviewPromptGate.countKey, shownCount + 1)
                putLong(ReviewPromptGate.lastShownTimeKey, System.currentTimeMillis())
            }
            // Set the mode flag once
            if (!ReviewPromptGate.getPrefs().getBoolean(ReviewPromptGate.modeFlagKey, false)) {
                ReviewPromptGate.getPrefs().edit { putBoolean(ReviewPromptGate.modeFlagKey, true) }
            }
        }

        dialog?.setCanceledOnTouchOutside(false)
        // Consumes only the back key's ACTION_DOWN to dismiss; the matching ACTION_UP and every
        // other key return false and pass through.
        dialog?.setOnKeyListener { _, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_DOWN) {
                dismiss()
                true
            } else {
                false
            }
        }

        // Non-null only after onCreateView has inflated the layout.
        val binding = binding!!
        binding.firstButton.setOnClickListener {
            dismiss()
        }
        binding.secondButton.setOnClickListener {
            dismiss()
        }
        binding.titleText.text = context?.getString(2131951872,
            context?.getString(2131951692))
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Matches the check in onViewCreated, so the shared flag is cleared only under the same
        // condition that set it.
        if (callback != null) {
            DialogHelper.dialogShown = false
        }
    }

    companion object {
        const val DEFAULT_ANSWER = 0
    }
}
