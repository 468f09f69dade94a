package media

import androidx.appcompat.app.player.commons.ResumeAutoPlayType

/** Hears that playback resumed by itself (focus regained, headset or Bluetooth connected). */
interface ResumeAutoPlayListener {
    fun onResumeAutoPlay(type: ResumeAutoPlayType)
}
