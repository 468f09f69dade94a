/*
 * A one-shot global layout listener that widens the crossfade switch view's title. The title
 * becomes as wide as a measured string plus the title's left and right padding, or as wide as the
 * switch, whichever is larger.
 */
package app.ui.helpers

import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import kotlin.math.max
import musicplayer.musicapp.playmusic.mp3player.databinding.ViewCrossfadeSettingsSwitchBinding
import musicplayer.musicapp.playmusic.mp3player.ui.settings.SettingsCrossfadeSwitchView
import strings.StringDecoder

class CrossfadeSwitchWidthListener(
    val view: View,
    val switchView: SettingsCrossfadeSwitchView
) : ViewTreeObserver.OnGlobalLayoutListener {

    override fun onGlobalLayout() {
        // Removing itself first keeps this to a single pass, because assigning new layout params
        // below requests another layout, which would call this listener again.
        view.viewTreeObserver.removeOnGlobalLayoutListener(this)
        val binding: ViewCrossfadeSettingsSwitchBinding = switchView.binding
        if (switchView.isAttachedToWindow) {
            val string = switchView.context.getString(2131952911, StringDecoder.decode("", ""))
            val textWidth = binding.titleText.paint.measureText(string).toInt()
            val widthWithLeft = binding.titleText.paddingLeft + textWidth
            val paddingRight = binding.titleText.paddingRight + widthWithLeft
            val title: View = binding.titleText
            val layoutParams: ViewGroup.LayoutParams = title.layoutParams
                ?: throw NullPointerException(StringDecoder.decode("", ""))
            // Example: left padding 8, text 100 and right padding 8 give 116; with a switch 140
            // wide, the title gets 140.
            layoutParams.width = max(binding.crossfadeSwitch.width, paddingRight)
            title.layoutParams = layoutParams
        }
    }
}
