/*
 * Shows a bottom-sheet confirmation for moving songs to the trash, with a styled main text and a
 * plain caption taken from the fragment arguments. The companion show builds the dialog, fills its
 * arguments bundle, attaches the callback and passes it to DialogManager for display in the given
 * activity. onViewCreated dismisses at once when the text is null or empty; otherwise it binds the
 * texts and buttons. onDestroyView reports a cancel unless confirm ran first.
 */
package app.deletesong

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import app.typeface.SharedHelpers
import bitmaps.ThemeUtils
import dev.android.player.app.business.dialog.BindingBottomSheet
import dev.android.player.app.business.dialog.DialogManager
import musicplayer.musicapp.playmusic.mp3player.business.delete.DeleteConfirmCallback
import musicplayer.musicapp.playmusic.mp3player.databinding.DialogDeleteSongTrashBinding
import app.text.StringConcat
import strings.StringDecoder
import app.fileutil.buildStyledText

class DeleteSongTrashDialog : BindingBottomSheet() {
    companion object {
        val ARG_TEXT: String = StringDecoder.decode("", "")
        val ARG_SUBTEXT: String = StringDecoder.decode("", "")
        val ARG_COUNT: String = StringDecoder.decode("", "")
        /**
         * Returns the same key as ARG_COUNT.
         */
        val KEY_COUNT: String get() = ARG_COUNT
        /**
         * Returns the dialog after it has been passed to DialogManager; the callback is set on the
         * instance itself and is not stored in the arguments bundle.
         */
        fun show(
            activity: AppCompatActivity,
            text: String?,
            caption: String?,
            count: Int,
            callback: DeleteConfirmCallback?,
        ): DeleteSongTrashDialog {
            val dialog =
                DeleteSongTrashDialog()
            dialog.arguments = Bundle().apply {
                putString(StringDecoder.decode("", ""), text)
                putString(StringDecoder.decode("", ""), caption)
                putInt(StringDecoder.decode("", ""), count)
            }
            dialog.callback = callback
            DialogManager.showInActivity(activity, dialog)
            return dialog
        }
    }

    var binding: DialogDeleteSongTrashBinding? = null
    /**
     * Both values are read lazily from the arguments; an absent key gives null.
     */
    val text by lazy { arguments?.getString(ARG_TEXT, null) }
    val caption by lazy { arguments?.getString(ARG_SUBTEXT, null) }
    var confirmed = false

    var callback: DeleteConfirmCallback? = null

    override fun createContentView(inflater: LayoutInflater, container: ViewGroup?): View {
        val binding = DialogDeleteSongTrashBinding.inflate(inflater, container, false)
        this.binding = binding
        return binding.rootLayout
    }

    override fun onDestroyView() {
        super.onDestroyView()
        if (!confirmed) callback?.onCancel()
        binding = null
        callback = null
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        SharedHelpers.logEvent(
            StringConcat.concat("", "", StringDecoder.decode("", ""), "", ""),
            StringDecoder.decode("", ""),
        )

        // A null or empty text closes the sheet before anything is bound, and the destroy that
        // follows reports a cancel.
        if (text.isNullOrEmpty()) {
            dismiss()
            return
        }

        // text!! cannot fail here because the check above returned for null; the text is styled
        // with a theme color resolved from an attribute.
        binding!!.secondText.text = app.fileutil.StringUtilsKt.buildStyledText(text!!,
            view.context,
            ThemeUtils.resolveThemeColor(
                view.context,
                2130970062,
            ),
            4,
        )
        // A null caption leaves this view empty.
        binding!!.firstText.text = caption
        binding!!.firstButton.setOnClickListener { dismiss() }
        // confirmed is set before dismiss so that onDestroyView does not also send a cancel.
        binding!!.secondButton.setOnClickListener {
            confirmed = true
            callback?.onConfirm()
            dismiss()
        }
    }
}
