/*
 * Shows a bottom sheet asking for SD card access on behalf of a DeleteRequest whose coroutine
 * continuation waits for the answer. Confirm sets the confirmed flag, calls triggerSdRequest on
 * the request and dismisses. Any other way of closing resumes the continuation with false in
 * onDestroyView, as long as it is still active. The title and message are HTML string resources in
 * which a placeholder is replaced by a theme color.
 */
package app.deletesong

import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.AppContextHolder
import app.typeface.SharedHelpers
import dev.android.player.app.business.dialog.BindingBottomSheet
import musicplayer.musicapp.playmusic.mp3player.business.delete.DeleteRequest
import musicplayer.musicapp.playmusic.mp3player.databinding.DialogSdcardPermissionBinding
import musicplayer.playmusic.audioplayer.themes.ThemeManager
import strings.StringDecoder
import app.text.StringUtils
import attrs.AttrUtils as ThemeAttrResolver

class SdcardPermissionDialog : BindingBottomSheet() {
    companion object {
        init {
            StringDecoder.decode("", "")
        }
    }

    var binding: DialogSdcardPermissionBinding? = null
    /**
     * Only the confirm button sets this; when it is false at view destruction, the pending request
     * is answered with false.
     */
    var confirmed = false

    /**
     * Has to be set before the sheet is shown, and is cleared when the view is destroyed.
     */
    var permissionCallback: DeleteRequest? = null

    override fun createContentView(inflater: LayoutInflater, container: ViewGroup?): View {
        val binding = DialogSdcardPermissionBinding.inflate(inflater, container, false)
        this.binding = binding
        return binding.rootLayout
    }

    override fun onDestroyView() {
        super.onDestroyView()

        if (!confirmed) {
            val request = permissionCallback
            if (request != null) {
                val continuation = request.continuation
                // Resuming a continuation that has already completed throws, so this check skips
                // the resume if the request was answered or cancelled elsewhere.
                if (continuation.isActive) {
                    continuation.resumeWith(Result.success(false))
                }
            }
        }

        binding = null
        permissionCallback = null
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)

        // Theme color as #RRGGBB for the HTML markup
        val primaryBackgroundHex =
            "#" + Integer.toHexString(
                ThemeAttrResolver.resolveAttribute(
                    ThemeManager.currentTheme(),
                    AppContextHolder.context.resources.newTheme(),
                    true,
                    2130968948,
                    true,
                ).data and 0xffffff,
            )
        // The same color string replaces a placeholder in both the title and message resources,
        // and Html.fromHtml then parses each with flags 0, the legacy mode.
        binding!!.titleView.text =
            Html.fromHtml(
                StringUtils.replace(getString(2131952318), StringDecoder.decode("", ""), primaryBackgroundHex),
                0,
            )

        binding!!.messageView.text =
            Html.fromHtml(
                StringUtils.replace(getString(2131952319), StringDecoder.decode("", ""), primaryBackgroundHex),
                0,
            )

        // Confirm does not resume the continuation here; the answer is left to triggerSdRequest,
        // and the confirmed flag keeps onDestroyView from resuming it with false.
        binding!!.confirmButton.setOnClickListener {
            confirmed = true
            permissionCallback?.triggerSdRequest()
            dismiss()
        }
        SharedHelpers.logEvent(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
    }
}
