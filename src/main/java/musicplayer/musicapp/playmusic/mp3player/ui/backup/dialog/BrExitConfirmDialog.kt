/*
 * Bottom-sheet dialog that asks whether to leave a running backup or restore. The mode name stored
 * in the arguments under MODE_KEY selects restore or backup wording for the title, message and
 * cancel button. Confirming runs onConfirm and then dismisses. The close icon and the cancel
 * button only dismiss. When the view is destroyed while hasExited is false, the held presenter is
 * asked to show its message before the reference is dropped.
 */
package musicplayer.musicapp.playmusic.mp3player.ui.backup.dialog

import android.os.Bundle
import android.view.View
import app.handlers.TaggedDispatcher
import dev.android.player.app.business.dialog.BindingBottomSheet
import dev.android.player.business.backup.model.BRMode
import musicplayer.musicapp.playmusic.mp3player.R
import musicplayer.musicapp.playmusic.mp3player.databinding.DialogBrExitConfirmBinding

/* Dialog asking the user to confirm exiting the backup / restore flow.
 *
 * Shows context-appropriate wording based on the [BRMode] passed via arguments.
 *
 */
class BrExitConfirmDialog : BindingBottomSheet() {
    var presenter: TaggedDispatcher? = null
    val binding: DialogBrExitConfirmBinding by bindContent(DialogBrExitConfirmBinding::inflate)
    var hasExited = false

    /** Run when the user confirms leaving the running backup or restore. */
    var onConfirm: (() -> Unit)? = null

    override fun onDestroyView() {
        super.onDestroyView()
        if (!hasExited) presenter?.showMessage()
        // The presenter is cleared only after the message call, so the dialog holds no reference
        // to it once its view is gone.
        presenter = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A missing argument, or a name matching no BRMode constant, makes valueOf throw;
        // runCatching turns either case into BACKUP wording.
        val mode = runCatching {
            BRMode.valueOf(arguments?.getString(MODE_KEY).orEmpty())
        }.getOrDefault(BRMode.BACKUP)
        val isResMode = mode == BRMode.RESTORE
        binding.messageText.setText(if (isResMode) R.string.exit_restore_confirm_description else R.string.exit_backup_confirm_description)
        binding.titleText.setText(if (isResMode) R.string.exit_restore_confirm_title else R.string.exit_backup_confirm_title)
        binding.confirmButton.setText(R.string.exit_backup_restore_confirm_action)
        binding.cancelButton.setText(if (isResMode) R.string.restore_exit_tips_confirm_skip_action else R.string.backup_exit_tips_confirm_skip_action)
        binding.iconImage.setOnClickListener { dismissSafely() }
        binding.confirmButton.setOnClickListener {
            // If onConfirm was never set, confirming behaves exactly like cancelling.
            onConfirm?.invoke()
            dismissSafely()
        }
        binding.cancelButton.setOnClickListener {
            dismissSafely()
        }
    }

    companion object {
        @JvmField
        val MODE_KEY = strings.StringDecoder.i("", "")
    }
}
