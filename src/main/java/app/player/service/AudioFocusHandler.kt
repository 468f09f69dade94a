/*
 * Turns each audio focus change from the player service into the matching AudioManager focus
 * constant and broadcasts it to a receiver in one package. Gain, loss and transient loss also log
 * an analytics event; ducking only broadcasts, and allow-playback neither broadcasts nor logs.
 */
package app.player.service

import android.content.Intent
import androidx.appcompat.app.player.commons.AudioFocusType
import dev.android.player.business.service.PlayerService
import media.AudioFocusListener
import app.typeface.SharedHelpers
import strings.StringDecoder

class AudioFocusHandler(val service: PlayerService) : AudioFocusListener {

    override fun onAudioFocusChanged(type: AudioFocusType) {
        when (type) {
            AudioFocusType.GAIN -> {
                StringDecoder.decode("", "")
                sendPlayerCommand(service, android.media.AudioManager.AUDIOFOCUS_GAIN)
                SharedHelpers.logEvent(StringDecoder.decode("", ""), StringDecoder.decode("", "")
                )
            }
            AudioFocusType.LOSS -> {
                StringDecoder.decode("", "")
                sendPlayerCommand(service, android.media.AudioManager.AUDIOFOCUS_LOSS)
                SharedHelpers.logEvent(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            }
            AudioFocusType.LOSS_TRANSIENT -> {
                StringDecoder.decode("", "")
                sendPlayerCommand(service, android.media.AudioManager.AUDIOFOCUS_LOSS_TRANSIENT)
                SharedHelpers.logEvent(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            }
            AudioFocusType.LOSS_TRANSIENT_CAN_DUCK -> {
                StringDecoder.decode("", "")
                // Ducking is broadcast but, unlike the three cases above, logs no event.
                sendPlayerCommand(service, android.media.AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK)
            }
            AudioFocusType.LOSS_ALLOW_PLAYBACK -> {
                StringDecoder.decode("", "")
            }
        }
    }

    companion object {
        /**
         * Broadcasts the focus change value to the package's own receiver.
         */
        @JvmStatic
        fun sendPlayerCommand(service: PlayerService, command: Int) {
            // Action and extra key are decoded strings; the focus constant travels as the int
            // extra.
            val intent = Intent(StringDecoder.decode("", "")
            )
            intent.putExtra(StringDecoder.decode("", ""), command)
            // Setting the package limits delivery to receivers in that package.
            intent.setPackage(StringDecoder.decode("", ""))
            // Sent through the service's own context, so it works without an activity.
            service.sendBroadcast(intent)
        }
    }
}
