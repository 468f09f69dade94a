/*
 * Shows a bottom-sheet confirmation for permanently deleting either one named item or a counted
 * set, and reports the result to a DeleteConfirmCallback. onViewCreated chooses its wording by
 * whether a label argument exists, styles the main text in bold with the theme color and wires the
 * two buttons. onDestroyView reports a cancel unless confirm ran first, then drops the binding and
 * the callback.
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
import musicplayer.musicapp.playmusic.mp3player.databinding.DialogDeleteSongPermanentBinding
import app.text.StringConcat
import strings.StringDecoder
import java.util.Locale

class DeleteSongPermanentDialog : BindingBottomSheet() {
    companion object {
        val ARG_TEXT: String = StringDecoder.decode("", "")
        val ARG_SUBTEXT: String = StringDecoder.decode("", "")
    }

    var binding: DialogDeleteSongPermanentBinding? = null
    /**
     * Null when no label was passed, which selects the counted wording.
     */
    val label by lazy { arguments?.getString(ARG_TEXT, null) }
    /**
     * Defaults to 1 when the bundle or the key is missing.
     */
    val count by lazy { arguments?.getInt(ARG_SUBTEXT, 1) ?: 1 }
    var confirmed = false

    var callback: DeleteConfirmCallback? = null
    override fun createContentView(inflater: LayoutInflater, container: ViewGroup?): View {
        val binding = DialogDeleteSongPermanentBinding.inflate(inflater, container, false)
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

        getString(2131952498)
        val firstText: String
        val secondText: String
        // A label takes precedence and the count is then ignored; without a label a count such as
        // 4 is formatted into a different pair of string resources.
        if (label != null) {
            // The label is wrapped between two fixed strings before it is substituted into the
            // resource.
            firstText =
                FormatHelper.format(
                    arrayOf<Any?>(StringDecoder.decode("", "") + label + StringDecoder.decode("", "")),
                    1,
                    getString(2131951851),
                    "",
                    "",
                )
            secondText = getString(2131951844)
        } else {
            val countText = String.format(Locale.ENGLISH, StringDecoder.decode("", ""), count)
            StringDecoder.decode("", "")
            firstText = FormatHelper.format(arrayOf<Any?>(countText), 1, getString(2131951847), "", "")
            secondText = getString(2131951845)
        }

        val highlightColor = ThemeUtils.getDefaultThemeColor(view.context)
        val boldStyle = HtmlBoldStyle(null, highlightColor, null, 11)

        // The composed, bold-styled text goes into the secondText view, and the plain companion
        // string goes into firstText.
        binding!!.secondText.text = SharedHelpers.formatBoldTags(firstText, boldStyle)
        binding!!.firstText.text = secondText

        // firstButton only dismisses, so onDestroyView reports it as a cancel; secondButton is the
        // confirm path.
        binding!!.firstButton.setOnClickListener { dismiss() }
        binding!!.secondButton.setOnClickListener {
            confirmed = true
            callback?.onConfirm()
            dismiss()
        }
    }
}
