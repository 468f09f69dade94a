package media

import androidx.appcompat.app.player.commons.ResumeAutoPlayType

/** Hears that playback resumed by itself (focus regained, headset or Bluetooth connected). */
interface ResumeAutoPlayListener {
    fun onResumeAutoPlay(type: ResumeAutoPlayType)

    companion object {
        /** A listener that takes no action on a resume (the player service registers one with [MediaInfoHelper]). */
        operator fun invoke(): ResumeAutoPlayListener = object : ResumeAutoPlayListener {
            override fun onResumeAutoPlay(type: ResumeAutoPlayType) {}
        }
    }
}
