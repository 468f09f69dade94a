package app.audio.equalizer

import android.util.Log
import strings.StringDecoder

/**
 * Base of the equalizer effects on one audio session: the subclass drives the bands,
 * this class the bass boost, virtualizer and preset reverb beside them.
 */
abstract class AudioEffectBase(
    private val audioSessionId: Int,
    @JvmField val postEqSupported: Boolean,
) : AudioEffectController {
    private var bassBoost: BassBoostEffect? = null
    private var virtualizer: VirtualizerEffect? = null
    private var reverb: PresetReverbEffect? = null

    private var level: Float = 1f
    private var gainLevel: Short = 0

    /** Creates the effects that stand beside the equalizer, once the subclass has made its own. */
    protected fun onEffectCreated() {
        bassBoost = BassBoostEffect(audioSessionId)
        virtualizer = VirtualizerEffect(audioSessionId)
        reverb = PresetReverbEffect(audioSessionId)
    }

    override fun getSessionId(): Int = audioSessionId

    abstract fun setEnabled(enabled: Boolean)

    abstract fun setBandLevel(bandIndex: Int, level: Short)

    abstract override fun setBandLevels(levels: ShortArray)

    override fun setParameter(param: Int, value: Short) {
        setBandLevel(param, value)
    }

    /** Preset reverb on or off (on when a preset other than None is picked). */
    override fun setActive(active: Boolean) {
        val effect = reverb ?: return
        effect.enabled = active
        runCatching { effect.reverb?.setEnabled(active) }
            .onFailure { AppLog.log(Log.ERROR, TAG, StringDecoder.decode("", "") + it) }
    }

    fun setPriorityEnabled(enabled: Boolean) {
        setActive(enabled)
    }

    /** Preset reverb preset (the preset list's row, 0 None). */
    override fun setStrength(strength: Short) {
        val effect = reverb ?: return
        effect.strength = strength
        runCatching { effect.reverb?.setPreset(strength) }
            .onFailure { AppLog.log(Log.ERROR, TAG, StringDecoder.decode("", "") + it) }
    }

    /** Virtualizer strength (0..1000). */
    open fun setGain2(level: Short) {
        val effect = virtualizer ?: return
        effect.strength = level
        runCatching { effect.virtualizer?.setStrength(scaled(level)) }
            .onFailure { AppLog.log(Log.ERROR, TAG, StringDecoder.decode("", "") + it) }
    }

    open fun setGainLevel(value: Short) {
        gainLevel = value
    }

    /** Virtualizer on or off. */
    fun setEnhanced(enabled: Boolean) {
        val effect = virtualizer ?: return
        effect.enabled = enabled
        runCatching { effect.virtualizer?.setEnabled(enabled) }
            .onFailure { AppLog.log(Log.ERROR, TAG, StringDecoder.decode("", "") + it) }
    }

    fun setModeEnabled(enabled: Boolean) {
        setEnhanced(enabled)
    }

    /** Bass boost strength (0..1000). */
    override fun setPreset(preset: Short) {
        val effect = bassBoost ?: return
        effect.strength = preset
        runCatching { effect.bassBoost?.setStrength(scaled(preset)) }
            .onFailure { AppLog.log(Log.ERROR, TAG, StringDecoder.decode("", "") + it) }
    }

    /** Bass boost on or off. */
    fun setPostEq(enabled: Boolean) {
        val effect = bassBoost ?: return
        effect.enabled = enabled
        runCatching { effect.bassBoost?.setEnabled(enabled) }
            .onFailure { AppLog.log(Log.ERROR, TAG, StringDecoder.decode("", "") + it) }
    }

    fun setPresetEnabled(enabled: Boolean) {
        setPostEq(enabled)
    }

    /** Turns the bass boost, virtualizer and reverb on or off together; [enabled] false mutes them all. */
    fun setEffectEnabled(enabled: Boolean) {
        runCatching {
            bassBoost?.let { it.bassBoost?.setEnabled(enabled && it.enabled) }
            virtualizer?.let { it.virtualizer?.setEnabled(enabled && it.enabled) }
            reverb?.let { it.reverb?.setEnabled(enabled && it.enabled) }
        }.onFailure { AppLog.log(Log.ERROR, TAG, StringDecoder.decode("", "") + it) }
    }

    /** Scales the bass boost and virtualizer strengths by [level] (0..1), as a fade in. */
    override fun setLevel(level: Float) {
        this.level = level.coerceIn(0f, 1f)
        bassBoost?.let { setPreset(it.strength) }
        virtualizer?.let { setGain2(it.strength) }
    }

    override fun release() {
        runCatching {
            bassBoost?.bassBoost?.release()
            virtualizer?.virtualizer?.release()
            reverb?.reverb?.release()
        }.onFailure { AppLog.log(Log.ERROR, TAG, StringDecoder.decode("", "") + it) }
        bassBoost = null
        virtualizer = null
        reverb = null
    }

    private fun scaled(strength: Short): Short = (strength * level).toInt().toShort()

    companion object {
        private val TAG: String = StringDecoder.decode("", "")
    }
}
