/*
 * Handles two broadcast actions that the receiver lists in its own filter. For the first action,
 * it sends a broadcast limited to one package, but only when the keyguard is secure. For the
 * second, it reads the playback state from the media session's controller and, only while playing,
 * sends another package-limited broadcast. Any exception raised while handling is caught and
 * printed, so no failure leaves onReceive.
 */
package player2

import android.app.KeyguardManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.support.v4.media.session.MediaSessionCompat
import dev.android.player.business.service.PlayerService
import strings.StringDecoder

class PlaybackActionReceiver(
    val service: PlayerService,
    val mediaSession: MediaSessionCompat
) : BroadcastReceiver() {
    var registered = false
    /**
     * Holds exactly the two actions matched in onReceive, so registering with this filter delivers
     * only those.
     */
    val filter = IntentFilter()

    init {
        filter.addAction(StringDecoder.decode("", ""))
        filter.addAction(StringDecoder.decode("", ""))
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        try {
            val action: String? = intent?.action

            // A null intent or a null action ends handling with nothing sent.
            if (action == null) return

            when (action) {
                StringDecoder.decode("", "") -> {
                    // Only forwarded while the lock screen is secured
                    if ((context!!.getSystemService(StringDecoder.decode("", "")) as KeyguardManager?)!!.isKeyguardSecure) {
                        val keyguardIntent = Intent(StringDecoder.decode("", ""))
                        keyguardIntent.setPackage(StringDecoder.decode("", ""))
                        context.sendBroadcast(keyguardIntent)
                    }
                }

                StringDecoder.decode("", "") -> {
                    val mediaController = mediaSession.controller
                    // With no controller or no playback state, the branch sends nothing.
                    val pss = if (mediaController != null) mediaController!!.playbackState else null

                    if (pss != null) {
                        // 3 is the playing state
                        if (pss!!.state.toInt() == 3) {
                            val mpPauseIntent = Intent(StringDecoder.decode("", ""))
                            mpPauseIntent.setPackage(StringDecoder.decode("", ""))
                            context?.sendBroadcast(mpPauseIntent)
                        }
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
