/*
 * Shows a dialog with a folder-permission image in its header and a theme-colored text body. It
 * logs an event when the view appears and when either of its two buttons is clicked. The binding
 * is created in createContentView, used in onViewCreated and cleared together with the callback in
 * onDestroyView, so it is valid only between those points.
 */
package app.deletesong

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import app.fileutil.buildStyledText
import app.scheduler.util.MultiDelegate
import app.typeface.SharedHelpers
import bitmaps.ThemeUtils
import dev.android.player.app.business.dialog.TopIconDialogFragment
import musicplayer.musicapp.playmusic.mp3player.R
import musicplayer.musicapp.playmusic.mp3player.databinding.DialogDeleteSongsNoPermissionBinding
import strings.StringDecoder

class DeleteSongsNoPermissionDialog : TopIconDialogFragment() {
    private var binding: DialogDeleteSongsNoPermissionBinding? = null
    var callback: MultiDelegate? = null

    /**
     * Drawable that TopIconDialogFragment places in the dialog header.
     */
    override fun getIconResId(): Int =
        R.drawable.image_folder_no_permission

    override fun createContentView(inflater: LayoutInflater, container: FrameLayout?): LinearLayout {
        return DialogDeleteSongsNoPermissionBinding.inflate(inflater, container, false).also { this.binding = it }.rootLayout
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
        callback = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Local copy, so after the first non-null assertion the smart cast covers the listener
        // setup that follows.
        val binding = binding
        // The styling color is resolved from the current theme attribute, so the text follows
        // whichever theme the context carries.
        binding!!.text.text = buildStyledText(getString(R.string.text_restore_settings), requireContext(), ThemeUtils.resolveThemeColor(requireContext(), 2130968764))
        binding.secondButton.setOnClickListener { SharedHelpers.logEvent("", "") }
        binding.firstButton.setOnClickListener { SharedHelpers.logEvent("", "") }
        // Logged every time the view is created, including when the fragment's view is recreated.
        SharedHelpers.logEvent(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
    }

    companion object {
        private val tagName = StringDecoder.decode("", "")
    }
}
