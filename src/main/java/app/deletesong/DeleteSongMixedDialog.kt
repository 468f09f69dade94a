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
    val firstCount by lazy { arguments?.getInt(ARG_TEXT, 0) ?: 0 }
    val secondCount by lazy { arguments?.getInt(ARG_SUBTEXT, 0) ?: 0 }
    var confirmed = false

    var callback: DeleteConfirmCallback? = null

    override fun createContentView(inflater: LayoutInflater, container: ViewGroup?): View {
        val binding = DialogDeleteSongMixedBinding.inflate(inflater, container, false)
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
        val fileCount = firstCount + secondCount
        if (fileCount == 0) {
            dismiss()
            return
        }

        val highlightColor = ThemeUtils.getDefaultThemeColor(view.context)
        val boldStyle = HtmlBoldStyle(null, highlightColor, null, 11)

        val totalText = String.format(Locale.ENGLISH, StringDecoder.decode("", ""), fileCount)
        StringDecoder.decode("", "")
        binding!!.detailView.text =
            SharedHelpers.formatBoldTags(
                FormatHelper.format(arrayOf<Any?>(totalText), 1, getString(2131951846), "", ""),
                boldStyle,
            )

        val firstCountText = String.format(Locale.ENGLISH, StringDecoder.decode("", ""), firstCount)
        StringDecoder.decode("", "")
        binding!!.titleView.text =
            SharedHelpers.formatBoldTags(
                FormatHelper.format(arrayOf<Any?>(firstCountText), 1, getString(2131952582), "", ""),
                boldStyle,
            )

        val secondCountText = String.format(Locale.ENGLISH, StringDecoder.decode("", ""), secondCount)
        StringDecoder.decode("", "")
        val libraryName = getString(2131952498)
        binding!!.messageView.text =
            SharedHelpers.formatBoldTags(
                FormatHelper.format(arrayOf<Any?>(secondCountText, libraryName), 2, getString(2131952641), "", ""),
                boldStyle,
            )

        binding!!.cancelButton.setOnClickListener { dismiss() }
        binding!!.confirmButton.setOnClickListener {
            confirmed = true
            callback?.onCustomAction(0)
            dismiss()
        }
    }
}
