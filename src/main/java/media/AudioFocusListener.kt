package media

import androidx.appcompat.app.player.commons.AudioFocusType

/** Hears the player's audio focus changes. */
interface AudioFocusListener {
    fun onAudioFocusChanged(type: AudioFocusType)
}
