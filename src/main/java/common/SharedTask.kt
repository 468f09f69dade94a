package common

/**
 * Kind 13 follows a bass boost change of EqualizerActivity. The player's effect service (EffectBinder)
 * has no bass boost, so the strength stays in the preferences.
 */
class SharedTask(private val kind: Int) : Runnable {
    override fun run() {
    }
}
