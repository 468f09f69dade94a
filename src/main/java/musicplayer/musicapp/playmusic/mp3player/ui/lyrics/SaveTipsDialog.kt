/*
 * Shows two tip texts from the save_tips_title and save_tips_message resources. A placeholder in
 * each is replaced with the theme's primary color, and the result is rendered as HTML. A confirm
 * button is wired to a dispatcher. Each time onCreate runs, it increments a counter in
 * SharedPreferences. The counter is updated on creation, not when the view is built.
 */
package musicplayer.musicapp.playmusic.mp3player.ui.lyrics

import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.edit
import app.AppContextHolder
import app.dispatch4.ClickDispatcher
import app.theme.applyThemeAttribute
import dev.android.player.app.business.dialog.BindingBottomSheet
import musicplayer.musicapp.playmusic.mp3player.R
import musicplayer.musicapp.playmusic.mp3player.databinding.DialogLyricsSaveTipsBinding
import musicplayer.playmusic.audioplayer.themes.ThemeManager

class SaveTipsDialog : BindingBottomSheet() {

    private var binding: DialogLyricsSaveTipsBinding? = null

    override fun createContentView(inflater: LayoutInflater, parent: ViewGroup?): View {
        binding = DialogLyricsSaveTipsBinding.inflate(inflater, parent, false)
        return binding!!.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Mode 0 is MODE_PRIVATE. If the context is null, prefs is null, and both the read and the
        // write below are skipped.
        val prefs = context?.getSharedPreferences(strings.StringDecoder.decode("", ""), 0)
        // A missing key reads as 0, so the first creation stores 1. onCreate runs again when the
        // fragment is recreated, and that recreation is counted too.
        val count = prefs?.getInt(strings.StringDecoder.decode("", ""), 0) ?: 0

        prefs?.edit {
            putInt(strings.StringDecoder.decode("", ""), count + 1)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Resolves colorPrimary from a theme built for the saved background. The mask drops the
        // alpha byte, and the result is formatted as hex. For example, 0xFF2196F3 becomes #2196f3.
        val colorPrimary = "#${Integer.toHexString(ThemeManager.getSavedBackground().applyThemeAttribute(AppContextHolder.context.resources.newTheme(), true, R.attr.colorPrimary, true).data and 0x00ffffff)}"

        // The same color replaces the placeholder in both strings, and each result is parsed with
        // Html.fromHtml.
        binding!!.contentText.text = Html.fromHtml(getString(R.string.save_tips_title).replace(strings.StringDecoder.decode("", ""), colorPrimary))
        binding!!.secondaryContentText.text = Html.fromHtml(getString(R.string.save_tips_message).replace(strings.StringDecoder.decode("", ""), colorPrimary))

        binding!!.confirmButton.setOnClickListener(ClickDispatcher(this, 11))
    }

    companion object SaveTipsDialogCompanion

}
