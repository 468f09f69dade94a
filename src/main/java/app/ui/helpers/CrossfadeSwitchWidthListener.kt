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
        view.viewTreeObserver.removeOnGlobalLayoutListener(this)
        val binding: ViewCrossfadeSettingsSwitchBinding = switchView.binding
        if (switchView.isAttachedToWindow) {
            val string = switchView.context.getString(2131952911, StringDecoder.decode("", ""))
            val textWidth = binding.layoutTitle.paint.measureText(string).toInt()
            val widthWithLeft = binding.layoutTitle.paddingLeft + textWidth
            val paddingRight = binding.layoutTitle.paddingRight + widthWithLeft
            val title: View = binding.layoutTitle
            val layoutParams: ViewGroup.LayoutParams = title.layoutParams
                ?: throw NullPointerException(StringDecoder.decode("", ""))
            layoutParams.width = max(binding.layoutSwitch.width, paddingRight)
            title.layoutParams = layoutParams
        }
    }
}
