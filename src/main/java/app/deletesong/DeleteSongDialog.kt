/*
 * Shows a bottom sheet that asks the user to confirm deleting one or more songs, and reports the
 * answer through a DeleteSongCallback. The nested factory formats the message and stores it, along
 * with the confirm-button label, in the fragment arguments. It then attaches the callback and
 * hands the dialog to DialogManager to show. When the view is created, the dialog reads those
 * arguments lazily, fills in the message and button, and wires the clicks. When the view is
 * destroyed, it reports onCancel unless confirm was pressed, then drops the binding and the
 * callback.
 */
package app.deletesong

import android.content.res.Resources
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import app.fileutil.buildStyledText
import app.function.MultiRoleFunction
import bitmaps.ThemeUtils
import dev.android.player.app.business.dialog.BindingBottomSheet
import dev.android.player.app.business.dialog.DialogManager
import musicplayer.musicapp.playmusic.mp3player.databinding.DialogDeleteSongBinding
import strings.StringDecoder
import java.util.Locale

class DeleteSongDialog : BindingBottomSheet() {
    var callback: DeleteSongCallback? = null
    internal var binding: DialogDeleteSongBinding? = null

    /**
     * Read once, on first access. A missing arguments bundle or key gives an empty message, and
     * onViewCreated treats that as a reason to close the sheet.
     */
    private val titleProvider: String by lazy { arguments?.getString(ARG_MESSAGE) ?: "" }
    /**
     * Falls back to Resources.ID_NULL, so the confirm button keeps its layout text when no label
     * resource was passed.
     */
    private val textResProvider: Int by lazy { arguments?.getInt(ARG_TITLE, android.content.res.Resources.ID_NULL) ?: android.content.res.Resources.ID_NULL }

    override fun createContentView(inflater: LayoutInflater, container: ViewGroup?): View {
        val binding = DialogDeleteSongBinding.inflate(inflater, container, false)
        this.binding = binding
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // confirmed separates a confirm click from every other way of closing the sheet, so
        // onCancel is reported only for those other ways.
        if (!confirmed) {
            callback?.onCancel()
        }
        // Cleared after the cancel check, so the callback can still be reached there and is not
        // held once the view is gone.
        this.binding = null
        this.callback = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // With no message there is nothing to confirm, so the sheet closes itself at once. Because
        // confirmed is still false, onDestroyView then reports onCancel.
        if (TextUtils.isEmpty(titleProvider)) {
            dismissSafely()
            return
        }
        binding!!.let {
            it.content.text = buildStyledText(titleProvider, view.context, ThemeUtils.resolveThemeColor(view.context, 2130970062))
            if (textResProvider != Resources.ID_NULL) {
                it.confirm.setText(textResProvider)
            }
            it.cancel.setOnClickListener {
                dismissSafely()
            }
            it.confirm.setOnClickListener {
                // Set before dismissSafely, so the view teardown that the dismissal leads to sees
                // the confirmation and skips onCancel.
                confirmed = true
                dismissSafely()
                callback?.onConfirm()
            }
        }
    }


    /**
     * Stays false until the confirm button is clicked. onDestroyView reads it to choose whether to
     * report a cancel.
     */
    var confirmed = false

    companion object {
        private val ARG_MESSAGE = StringDecoder.decode("", "")

        internal val ARG_TITLE = StringDecoder.decode("", "")
        val ARG_COUNT = StringDecoder.decode("", "")
        /**
         * Shared instance that the static-style shortcuts in DeleteSongDialogFactory delegate to.
         */
        val FACTORY = DeleteSongDialogFactory()
    }

    class DeleteSongDialogFactory {
        /** The factory's calls on its shared instance. */
        companion object {
            fun newInstance(activity: AppCompatActivity, count: Int, fileTitle: Int, actionStringRes: Int, callback: DeleteSongCallback): DeleteSongDialog =
                FACTORY.newInstance(activity, count, fileTitle, actionStringRes, callback)

            fun newInstanceForTitle(activity: AppCompatActivity, songTitle: String, message: Int, actionStringRes: Int, callback: DeleteSongCallback): DeleteSongDialog =
                FACTORY.newInstanceForTitle(activity, songTitle, message, actionStringRes, callback)
        }

        /**
         * Formats the count with Locale.ENGLISH, so the digits do not change with the device
         * locale, then merges it into the fileTitle string through formatAndTrace. The count is
         * also stored under ARG_COUNT. The dialog is already handed to DialogManager before it is
         * returned.
         */
        fun newInstance(activity: AppCompatActivity, count: Int, fileTitle: Int, actionStringRes: Int, callback: DeleteSongCallback): DeleteSongDialog {
            val messageFormat = StringDecoder.decode("", "")
            var displayText = activity.getString(fileTitle)
            val optionText = String.format(Locale.ENGLISH, messageFormat, count)
            displayText = MultiRoleFunction.formatAndTrace(arrayOf(optionText), 1, displayText, "", "")
            val instance = DeleteSongDialog()
            instance.arguments = Bundle().apply {
                putString(ARG_MESSAGE, displayText)
                putInt(ARG_TITLE, actionStringRes)
                putInt(ARG_COUNT, count)
            }
            instance.callback = callback
            DialogManager.showInActivity(activity, instance)
            return instance
        }

        /**
         * Same flow as newInstance, except that the message embeds the song title between two
         * decoded pieces and no count is stored in the arguments.
         */
        fun newInstanceForTitle(activity: AppCompatActivity, songTitle: String, message: Int, actionStringRes: Int, callback: DeleteSongCallback): DeleteSongDialog {
            val filenameText = buildString {
                append(StringDecoder.decode("", ""))
                append(songTitle)
                append(StringDecoder.decode("", ""))
            }
            val displayText = activity.getString(message)
            val wrappedText = MultiRoleFunction.formatAndTrace(arrayOf(filenameText), 1, displayText, "", "")
            val instance = DeleteSongDialog()
            instance.arguments = Bundle().apply {
                putString(ARG_MESSAGE, wrappedText)
                putInt(ARG_TITLE, actionStringRes)
            }
            instance.callback = callback
            DialogManager.showInActivity(activity, instance)
            return instance
        }
    }

    interface DeleteSongCallback {
        fun onConfirm()
        fun onCancel()
    }
}
