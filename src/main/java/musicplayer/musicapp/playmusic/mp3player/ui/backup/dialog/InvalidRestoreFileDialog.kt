/*
 * Shows a bottom sheet saying the chosen restore file is invalid, and names that file from the
 * fragment arguments. The binding exists only between createContentView and onDestroyView.
 * onViewCreated fills in the message and hands each button a listener built with this dialog. A
 * cancel runs onCancelCallback before the base class handles it.
 */
package musicplayer.musicapp.playmusic.mp3player.ui.backup.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.backup.BackupFileUtils
import app.callbacks2.LazyValueFactory
import app.click.ClickDispatcher
import app.dispatch4.ClickHandler
import app.typeface.HtmlBoldStyle
import app.typeface.SharedHelpers
import app.ui.helpers.ViewProviderFactory
import strings.StringDecoder.decode
import textutil.TextJoiner
import dev.android.player.app.business.dialog.BindingBottomSheet
import musicplayer.musicapp.playmusic.mp3player.R
import musicplayer.musicapp.playmusic.mp3player.databinding.DialogInvalidRestoreFileBinding

class InvalidRestoreFileDialog : BindingBottomSheet() {

    /**
     * Null outside the view's lifetime, so the `!!` reads are only valid between createContentView
     * and onDestroyView.
     */
    private var binding: DialogInvalidRestoreFileBinding? = null
    private var listener: ViewProviderFactory? = null
    var onCancelCallback: LazyValueFactory? = null

    override fun createContentView(inflater: LayoutInflater, container: ViewGroup?): View {
        binding = DialogInvalidRestoreFileBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        // With no filename argument, the message view keeps whatever text the layout gives it.
        arguments?.getString(ARG_MESSAGE)?.let { filename ->
            val filenameLabel = TextJoiner.join('\u200E', "", BackupFileUtils.getDisplayName(filename))
            // The label built from the file's display name fills the resource's placeholder, and
            // the result then goes through formatBoldTags.
            binding!!.messageView.text = SharedHelpers.formatBoldTags(
                s = getString(
                    R.string.invalid_file_selected_dialog_message,
                    filenameLabel
                ),
                style = HtmlBoldStyle(null, -1, null, 10)
            )
        }

        binding!!.primaryButton.setOnClickListener(
            ClickDispatcher (this@InvalidRestoreFileDialog, 8)
        )

        binding!!.secondaryButton.setOnClickListener(
            ClickHandler (this@InvalidRestoreFileDialog, 8)
        )
    }

    override fun onCancel(dialog: DialogInterface) {
        // Runs only on a cancel, such as back or an outside tap, not on a plain dismiss(), and it
        // runs before the base class handles the cancel.
        onCancelCallback?.invoke()
        super.onCancel(dialog)
    }

    companion object {
        /**
         * Key for the filename argument read in onViewCreated.
         */
        val ARG_MESSAGE = decode("", "")
    }
}
