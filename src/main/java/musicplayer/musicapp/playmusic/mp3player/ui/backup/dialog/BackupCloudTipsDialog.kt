/*
 * Shows a full-height bottom sheet with a tip message that the user can neither drag nor cancel.
 * The message is chosen from a stored provider value. The companion's shouldShowCloudTips allows
 * display only when no other dialog is current, a stored shown flag is unset and a stored provider
 * string is non-empty; show then hands a new instance to DialogManager. When the view is created,
 * it fits the action button and left icon to the screen, logs an event and writes a boolean
 * preference as true. Only the left icon and the action button close the sheet.
 */
package musicplayer.musicapp.playmusic.mp3player.ui.backup.dialog

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.edit
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updateLayoutParams
import app.prefs.AppPreferences
import app.prefs.ScreenUtils
import dev.android.player.app.business.dialog.BindingBottomSheet
import dev.android.player.app.business.dialog.DialogManager
import app.device.DeviceUtils
import app.media.MediaUtils.Companion.getFragmentDimenPx
import musicplayer.musicapp.playmusic.mp3player.R
import musicplayer.musicapp.playmusic.mp3player.databinding.DialogBackupCloudTipsBinding
import strings.StringDecoder
import analytics.EventTracker

open class BackupCloudTipsDialog : BindingBottomSheet() {

    val binding by bindContent(DialogBackupCloudTipsBinding::inflate)

    override fun insetsView(): View? = null

    override fun shouldApplyInsets(): Boolean = false

    override fun getLayoutType(): Int = 1

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Raises the action button's bottom margin to the system-bar bottom inset and keeps its
        // other three margins. The insets are returned unchanged rather than consumed.
        ViewCompat.setOnApplyWindowInsetsListener(binding.actionButton) { button, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            button.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                setMargins(leftMargin, topMargin, rightMargin, systemBars.bottom)
            }
            insets
        }
        if (DeviceUtils.isTallScreen(view.context)) {
            binding.rightIcon.setImageResource(R.drawable.backup_cloud_bg_tall)
        }
        // The aspect ratio picks the left icon's layout. Above 0.7 it gets bias 0.35 with the
        // dimen_260 end margin. Above 0.62 up to 0.7 it gets 0.345 with dimen_200. At or below
        // 0.62 it keeps its layout values. For example, 0.65 fails the first test and takes the
        // second branch.
        if (ScreenUtils.getAspectRatio(view.context) > 0.7f) {
            binding.leftIcon.updateLayoutParams<ConstraintLayout.LayoutParams> {
                horizontalBias = 0.35f
                marginEnd = getFragmentDimenPx(R.dimen.dimen_260, this@BackupCloudTipsDialog)
            }
        } else if (ScreenUtils.getAspectRatio(view.context) > 0.62f) {
            binding.leftIcon.updateLayoutParams<ConstraintLayout.LayoutParams> {
                horizontalBias = 0.345f
                marginEnd = getFragmentDimenPx(R.dimen.dimen_200, this@BackupCloudTipsDialog)
            }
        }
        EventTracker.logEvent(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
        // This boolean is written as true on every view creation, including after the fragment is
        // recreated.
        AppPreferences.prefs.edit { putBoolean(StringDecoder.decode("", ""), true) }
        // Picks the message by exact match of the stored provider string against the three
        // companion keys. The first key and any unmatched value both show before_restore_note.
        when (AppPreferences.prefs.getString(StringDecoder.decode("", ""), "") as String) {
            providerKeyA -> {
                binding.messageText.text = getString(R.string.before_restore_note)
            }
            providerKeyB -> {
                binding.messageText.text = getString(R.string.before_restore_note_b)
            }
            providerKeyC -> {
                binding.messageText.text = getString(R.string.before_restore_note_c)
            }
            else -> {
                binding.messageText.text = getString(R.string.before_restore_note)
            }
        }
        // Clearing the root background and locking the height controller at full height with
        // dragging off keeps the sheet fixed. Because cancel and outside-touch cancel are
        // disabled, back presses and taps outside do not close it.
        view.background = null
        heightController.apply {
            behavior.isDraggable = false
            fullHeight = true
        }
        dialog?.apply {
            setCancelable(false)
            setCanceledOnTouchOutside(false)
        }
        // These two listeners are the only ways to close the sheet, and each does a plain dismiss.
        binding.leftIcon.setOnClickListener {
            dismiss()
        }
        binding.actionButton.setOnClickListener {
            dismiss()
        }
    }

    /**
     * The provider keys are decoded once, when the companion is first used, and are then compared
     * by value in onViewCreated.
     */
    companion object {
        val providerKeyA = StringDecoder.decode("", "")
        val providerKeyB = StringDecoder.decode("", "")
        val providerKeyC = StringDecoder.decode("", "")

        fun show(activity: AppCompatActivity) {
            DialogManager.showDialog(activity.supportFragmentManager, BackupCloudTipsDialog())
        }

        /**
         * Returns true only when all three checks pass, in this order: no current dialog, shown
         * flag unset, provider string non-empty. A null provider value also fails, because
         * TextUtils.isEmpty treats null as empty.
         */
        fun shouldShowCloudTips(): Boolean {
            if (DialogManager.getCurrentDialog() != null) {
                StringDecoder.decode("", "")
                StringDecoder.decode("", "")
                return false
            }
            val hasShow = AppPreferences.prefs.getBoolean(StringDecoder.decode("", ""), false)
            if (hasShow) {
                StringDecoder.decode("", "")
                StringDecoder.decode("", "")
                return false
            }
            val providerApk = AppPreferences.prefs.getString(StringDecoder.decode("", ""), "") as String
            if (TextUtils.isEmpty(providerApk)) {
                StringDecoder.decode("", "")
                StringDecoder.decode("", "")
                return false
            }
            return true
        }
    }
}
