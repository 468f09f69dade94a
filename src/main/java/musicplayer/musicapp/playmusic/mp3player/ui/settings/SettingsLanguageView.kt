/*
 * Settings row that shows the app language in valueText, set once at construction. When
 * DeviceUtils reports the same name for the automatic language and the current one, the row shows
 * the localized Auto string. Otherwise it shows the current language name.
 */
package musicplayer.musicapp.playmusic.mp3player.ui.settings

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import app.ui.helpers.ThemedPaddingLayout
import app.device.DeviceUtils
import musicplayer.musicapp.playmusic.mp3player.R
import musicplayer.musicapp.playmusic.mp3player.databinding.ViewSettingsLanguageBinding

class SettingsLanguageView(context: Context, attrs: AttributeSet?) : ThemedPaddingLayout(context, attrs) {
    init {
        LayoutInflater.from(context).inflate(R.layout.view_settings_language, this)
        val binding = ViewSettingsLanguageBinding.bind(this)
        binding.valueText.run {
            val locale = DeviceUtils.autoLanguageName
            val langName = DeviceUtils.currentLanguageName
            // In Kotlin, == calls equals, so two equal strings match even when they are different
            // objects.
            if (locale == langName) {
                setText(R.string.Auto)
            } else {
                text = langName
            }
        }
    }
}
