/*
 * A bottom sheet that offers two restore options, each drawn with a ripple background whose colors
 * come from the saved theme background. An event is logged when the view is created. When the view
 * is destroyed another event is logged, but only if resultDelivered is still false; whatever
 * delivers a result must set that flag first. The binding comes from the bindContent delegate.
 * playlistCallback is cleared on destroy, so nothing handed in by the caller outlives the view.
 */
package musicplayer.musicapp.playmusic.mp3player.ui.backup.dialog

import app.click.ClickDispatcher as DialogClickListener
import android.os.Bundle
import android.view.View
import androidx.core.graphics.ColorUtils
import app.AppContextHolder
import com.google.android.play.core.appupdate.d_2
import dev.android.player.app.business.dialog.BindingBottomSheet
import dimens.DimenUtils
import app.dispatch4.ClickHandler
import attrs.AttrUtils as ThemeAttrs
import musicplayer.musicapp.playmusic.mp3player.databinding.DialogRestorePlaylistPickerBinding
import musicplayer.musicapp.playmusic.mp3player.ui.playlist.PlaylistRestoreCoroutine as PlaylistScreen
import musicplayer.playmusic.audioplayer.themes.ThemeManager
import app.pelnorix.ClickHandler as OptionClickHandler
import strings.StringDecoder
import app.typeface.SharedHelpers
import app.prefs.ViewUtils as RippleUtils

class RestorePlaylistPickerDialog : BindingBottomSheet() {
    val binding: DialogRestorePlaylistPickerBinding by bindContent(
        DialogRestorePlaylistPickerBinding::inflate
    )
    var playlistCallback: PlaylistScreen.PlaylistRestoreArgs? = null
    /**
     * Read only in onDestroyView, to decide whether the extra event is logged.
     */
    var resultDelivered = false

    override fun onDestroyView() {
        super.onDestroyView()
        if (!resultDelivered) {
            SharedHelpers.logEvent(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
        }
        playlistCallback = null
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        SharedHelpers.logEvent(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
        // If the fragment has no context, the options keep their layout backgrounds, but the click
        // listeners below are still attached.
        val context = context
        if (context != null) {
            val savedBackground = ThemeManager.getSavedBackground()
            val application = AppContextHolder.instance
            // A fresh theme is built from the application's resources and the saved background is
            // applied to it. The attribute is therefore resolved for that background rather than
            // for the activity theme. Its data is then used as a color.
            val newTheme = application.resources.newTheme()
            val applyThemeAttribute = ThemeAttrs.applyThemeAttribute(
                savedBackground,
                newTheme,
                true,
                2130968902,
                true
            )
            // An alpha of 26 out of 255 gives the ripple color about 10% opacity.
            val rippleOpacity = ColorUtils.setAlphaComponent(
                applyThemeAttribute.data,
                26
            )
            val rippleColor = context.getColor(
                2131100010
            )
            val drawable = RippleUtils.createRipple(
                rippleOpacity,
                applyThemeAttribute.data,
                d_2.r(1),
                rippleColor,
                DimenUtils.getFragmentDimen(2131165471, this)
            )
            binding.firstOption.background = drawable
            // Each option gets its own drawable, because a Drawable's state would be shared
            // between the two views if one instance were reused.
            val drawable2 = RippleUtils.createRipple(
                rippleOpacity,
                applyThemeAttribute.data,
                d_2.r(1),
                rippleColor,
                DimenUtils.getFragmentDimen(2131165471, this)
            )
            binding.secondOption.background = drawable2
        }
        binding.checkImage.setOnClickListener(DialogClickListener(this, 9))
        binding.firstOption.setOnClickListener(ClickHandler(this, 9))
        binding.secondOption.setOnClickListener(
            OptionClickHandler(this, 18)
        )
    }

    companion object
}
