/*
 * Shows a bottom-sheet confirmation for deleting songs whose total is split into two counts taken
 * from the fragment arguments, and reports the result to a DeleteConfirmCallback.
 * createContentView inflates and keeps the binding, onViewCreated fills three texts from the
 * counts and wires the two buttons, and onDestroyView reports a cancel unless the confirm button
 * set the confirmed flag first. The callback has to be assigned before the sheet is shown, and it
 * is cleared along with the binding when the view is destroyed.
 */
package app.deletesong

import app.typeface.HtmlBoldStyle
import app.typeface.SharedHelpers
import bitmaps.ThemeUtils
import dev.android.player.app.business.dialog.BindingBottomSheet
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import format.FormatHelper
import musicplayer.musicapp.playmusic.mp3player.business.delete.DeleteConfirmCallback
import musicplayer.musicapp.playmusic.mp3player.databinding.DialogDeleteSongMixedBinding
import app.text.StringConcat
import strings.StringDecoder
import java.util.Locale

class DeleteSongMixedDialog : BindingBottomSheet() {
    companion object {
        val ARG_TEXT: String = StringDecoder.decode("", "")
        val ARG_SUBTEXT: String = StringDecoder.decode("", "")
    }

    var binding: DialogDeleteSongMixedBinding? = null
    /**
     * Read once, on first access; a missing bundle or key gives 0.
     */
    val firstCount by lazy { arguments?.getInt(ARG_TEXT, 0) ?: 0 }
    val secondCount by lazy { arguments?.getInt(ARG_SUBTEXT, 0) ?: 0 }
    /**
     * Only the confirm button sets this, and onDestroyView reads it to choose between reporting a
     * cancel and staying silent.
     */
    var confirmed = false

    var callback: DeleteConfirmCallback? = null

    override fun createContentView(inflater: LayoutInflater, container: ViewGroup?): View {
        val binding = DialogDeleteSongMixedBinding.inflate(inflater, container, false)
        this.binding = binding
        return binding.rootView
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Covers the cancel button, swiping the sheet away and the early dismiss for zero files;
        // the callback is nulled right after, so a later destroy cannot report again.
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
        // Example: counts 3 and 2 give 5 in message1, while 0 and 0 dismiss before any text is
        // bound, which onDestroyView then reports as a cancel.
        val fileCount = firstCount + secondCount
        if (fileCount == 0) {
            dismiss()
            return
        }

        val highlightColor = ThemeUtils.getDefaultThemeColor(view.context)
        // A single bold style tinted with the theme color is shared by all three texts.
        val boldStyle = HtmlBoldStyle(null, highlightColor, null, 11)

        // The number is formatted with Locale.ENGLISH rather than the device locale, put into a
        // string resource, and the bold tags in the result are styled.
        val totalText = String.format(Locale.ENGLISH, StringDecoder.decode("", ""), fileCount)
        StringDecoder.decode("", "")
        binding!!.message1.text =
            SharedHelpers.formatBoldTags(
                FormatHelper.format(arrayOf<Any?>(totalText), 1, getString(2131951846), "", ""),
                boldStyle,
            )

        val firstCountText = String.format(Locale.ENGLISH, StringDecoder.decode("", ""), firstCount)
        StringDecoder.decode("", "")
        binding!!.title.text =
            SharedHelpers.formatBoldTags(
                FormatHelper.format(arrayOf<Any?>(firstCountText), 1, getString(2131952582), "", ""),
                boldStyle,
            )

        val secondCountText = String.format(Locale.ENGLISH, StringDecoder.decode("", ""), secondCount)
        StringDecoder.decode("", "")
        val libraryName = getString(2131952498)
        // message2 takes two arguments: the second count and another string resource.
        binding!!.message2.text =
            SharedHelpers.formatBoldTags(
                FormatHelper.format(arrayOf<Any?>(secondCountText, libraryName), 2, getString(2131952641), "", ""),
                boldStyle,
            )

        binding!!.cancel.setOnClickListener { dismiss() }
        // confirmed must be set before dismiss so that the destroy that follows does not also
        // report a cancel.
        binding!!.confirm.setOnClickListener {
            confirmed = true
            callback?.onConfirm()
            dismiss()
        }
    }
}
