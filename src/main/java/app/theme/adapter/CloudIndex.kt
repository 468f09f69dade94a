package app.theme.adapter

import app.typeface.SharedHelpers
import musicplayer.musicapp.playmusic.mp3player.widget.expose.ExposureLayout
import musicplayer.playmusic.audioplayer.themes.bean.Background
import strings.StringDecoder

/** Reports that a theme background's tile was seen in the list. */
class CloudIndex(private val background: Background) : ExposureLayout.ExposureCallback {
    override fun onExposure() {
        SharedHelpers.logEvent(StringDecoder.decode("", ""), StringDecoder.decode("", "") + background.id)
    }
}
