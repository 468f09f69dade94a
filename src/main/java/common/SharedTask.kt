package common

import app.AppContextHolder
import app.audio.equalizer.ProcessPrefs
import effects.EffectAction

/**
 * Kind 13 follows a bass boost change of EqualizerActivity: hands the stored strength to the player's
 * audio effect service as EqualizerActivityV2's BassBoostProgressLambda does (currentPreset).
 */
class SharedTask(private val kind: Int) : Runnable {
    override fun run() {
        if (kind == 13) EffectAction.effectService()?.setCurrentPreset(ProcessPrefs.getInstance(AppContextHolder.context).getBassStrength())
    }
}
