/*
 * Logs one analytics event for each kind of automatic playback resume: audio focus, headset or
 * Bluetooth.
 */
package app.player.service

import androidx.appcompat.app.player.commons.ResumeAutoPlayType
import app.typeface.SharedHelpers
import media.ResumeAutoPlayListener
import strings.StringDecoder

class ResumeAutoPlayHandler : ResumeAutoPlayListener {

    override fun onResumeAutoPlay(type: ResumeAutoPlayType) {
        // Log an event for each kind of auto resume
        when (type) {
            ResumeAutoPlayType.FOCUS_RESUME_AUTO -> {
                // Each branch passes its own pair of decoded strings as event name and value.
                SharedHelpers.logEvent(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            }
            ResumeAutoPlayType.HEADSET_RESUME_AUTO -> {
                SharedHelpers.logEvent(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            }
            ResumeAutoPlayType.BLUETOOTH_RESUME_AUTO -> {
                SharedHelpers.logEvent(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            }
        }
    }
}
