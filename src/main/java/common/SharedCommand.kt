package common

import app.AppContextHolder
import app.audio.equalizer.ProcessPrefs
import effects.EffectAction
import strings.StringDecoder

/** Kind 16: sends the preset that EqualizerActivity's preset popup stored to the player's audio effect service. */
class SharedCommand(private val kind: Int) : Runnable {
    override fun run() {
        if (kind == 16) {
            val settings = ProcessPrefs.getInstance(AppContextHolder.context)
            EffectAction.effectService()?.setPriority(settings.prefs.getInt(StringDecoder.decode("", ""), 0))
        }
    }
}
