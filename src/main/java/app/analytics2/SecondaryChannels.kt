package app.analytics2

import io.flutter.plugin.common.MessageCodec
import musicplayer.musicapp.playmusic.mp3player.ui.settings.LanguageSelectionActivity

/** The settings-side channels of the analytics module: their codec and the language screen they act on. */
interface SecondaryChannels {
    companion object {
        @JvmStatic
        val codec: MessageCodec<Any?> by lazy { Na.g_2() }
    }

    object SecondaryChannelsHolder {
        @JvmStatic
        var currentActivity: LanguageSelectionActivity? = null
    }
}
