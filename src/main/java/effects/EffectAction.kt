package effects

import android.os.IBinder
import app.AppContextHolder
import app.audio.equalizer.IAudioEffectService
import app.audio.equalizer.ProcessPrefs
import player2.PlayerServiceClient
import strings.StringDecoder

/**
 * Sends an equalizer setting of EqualizerActivity from the preferences to the player's audio effect
 * service: kind 17 the on/off switch, kind 18 the virtualizer strength (as mode, as EqualizerActivityV2's
 * VirtualizerProgressLambda does).
 */
class EffectAction(private val kind: Int) : Runnable {
    override fun run() {
        val settings = ProcessPrefs.getInstance(AppContextHolder.context)
        when (kind) {
            17 -> effectService()?.setEnabled(settings.isEnabled())
            18 -> effectService()?.setMode(settings.getVirtualizerStrength())
        }
    }

    companion object {
        /** The player's audio effect binder, looked up as EqualizerActivityV2 does; null while the player is not bound. */
        @JvmStatic
        fun effectService(): IAudioEffectService? {
            val serviceClient = PlayerServiceClient.service ?: return null
            return try {
                val binder: IBinder = serviceClient.callbackBinder ?: return null
                val local = binder.queryLocalInterface(StringDecoder.decode("", ""))
                if (local is IAudioEffectService) local
                else IAudioEffectService.Stub.Proxy2().also { it.remote = binder }
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
        }
    }
}
