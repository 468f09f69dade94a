/*
 * Shows a bottom sheet that summarizes a batch of songs passed as a Parcelable list in its
 * arguments. The first text is a plural count of that list, followed on a new line by a
 * theme-styled message. A second styled text sits below it. Showing the view and clicking either
 * button each log an event. The binding and callback live from createContentView to onDestroyView.
 */
package app.deletesong

import android.content.DialogInterface
import android.os.Bundle
import android.os.Parcelable
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.fileutil.buildStyledText
import app.prefs.ResourceHelper
import app.scheduler.util.MultiDelegate
import app.typeface.SharedHelpers
import bitmaps.ThemeUtils
import dev.android.player.app.business.dialog.BindingBottomSheet
import musicplayer.musicapp.playmusic.mp3player.R
import musicplayer.musicapp.playmusic.mp3player.databinding.DialogDeleteSongsResultBinding
import strings.StringDecoder

class DeleteSongsResultDialog : BindingBottomSheet() {
    var callback: MultiDelegate? = null
    private var binding: DialogDeleteSongsResultBinding? = null

    /**
     * Read lazily on first use. With no arguments or no list, this gives an empty list, so the
     * count shown is zero instead of a failure.
     */
    private val songsProvider: List<Parcelable> by lazy {
        arguments?.getParcelableArrayList<Parcelable>(ARG_MESSAGE) ?: emptyList()
    }


    override fun createContentView(inflater: LayoutInflater, container: ViewGroup?): View {
        return DialogDeleteSongsResultBinding.inflate(inflater, container, false).also { this.binding = it }.rootLayout
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
        callback = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding!!.apply {
            binding!!.secondText.text = buildStyledText(getString(R.string.text_restore_settings), requireContext(), ThemeUtils.resolveThemeColor(requireContext(), 2130968764))
            // Wrapped in SpannedString, so the styling spans from textStyled are kept in an
            // immutable copy.
            binding!!.firstText.text = SpannedString(SpannableStringBuilder().apply {
                val textStyled = buildStyledText(getString(R.string.text_problem_loading_cache), requireContext(), ThemeUtils.resolveThemeColor(requireContext(), 2130968764))
                // For example, a list of 3 items picks the form for 3 from
                // plurals_text_songs_count. The count comes first, then a newline, then the styled
                // message.
                append(ResourceHelper.getPluralString(requireActivity(), R.plurals.plurals_text_songs_count, songsProvider.size))
                append("\n")
                append(textStyled)
            })
            binding!!.secondButton.setOnClickListener {
                SharedHelpers.logEvent("", "")
            }
            binding!!.firstButton.setOnClickListener {
                SharedHelpers.logEvent("", "")
            }
            // Logged each time the view is created.
            SharedHelpers.logEvent(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
        }
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
    }

    companion object {
        val ARG_MESSAGE = StringDecoder.decode("", "")
    }
}
