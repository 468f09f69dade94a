/*
 * Bridges remote audio-effect calls from an IAudioEffectService.Stub onto one AudioEffectBase
 * owned by the PlayerService. Each setter persists its value in ProcessPrefs and, where the type
 * allows, applies it to the current effect. Changes to enabled, enhanced or session tear down the
 * old effect and build a DynamicsEqualizer or EqualizerEffect, and configureEffect replays the
 * saved settings onto it. Construction starts a HandlerThread and queues MSG_SETUP, which loads
 * saved state through CallbackHandler. SessionUpdater moves the effect to a new audio session and
 * sends close and open broadcasts, while DeviceChangeListener rebuilds the effect on certain
 * device arrivals.
 */
package app.audio.equalizer

import android.annotation.SuppressLint
import android.content.Intent
import android.media.AudioDeviceCallback
import android.media.AudioDeviceInfo
import android.media.AudioManager
import android.os.Build
import android.os.Handler
import android.os.HandlerThread
import android.os.Message
import app.audio.equalizer.IAudioEffectService
import app.bootstrap.ComponentFactory
import app.dispatch7.ConsumerDispatcher
import app.dispatch3.ActionInvoker
import app.prefs.AppPrefs
import app.splash.ActionDispatcher
import dev.android.player.business.service.PlayerService
import textparts.IntTextAppender
import app.text.StringUtils
import playback.PlaybackManager
import strings.StringDecoder

@SuppressLint("LongLogTag")
class EffectBinder(
    @JvmField val service: PlayerService,
    private val effectHolder: ConsumerDispatcher
) : IAudioEffectService.Stub() {
    companion object {
        @JvmField
        val TAG: String = StringDecoder.decode("", "")

        /**
         * CallbackHandler acts only on this what-value and consumes every other message without
         * effect.
         */
        const val MSG_SETUP: Int = 1

        @JvmField
        val MODEL_LIST: Set<String> = setOf(StringDecoder.decode("", ""))

        @JvmField
        val MANUFACTURER_KEY: String = StringDecoder.decode("", "")
    }

    /** The service the effects run in. */
    val context: android.content.Context
        get() = service

    /**
     * Holds the effect for the current session, or null while disabled. Rebuilds replace it after
     * releasing the previous one rather than changing it in place.
     */
    @JvmField var effect: AudioEffectBase? = null

    /**
     * A value of 0 means no session has been attached yet, so SessionUpdater sends no close
     * broadcast for it.
     */
    var sessionId: Int = 0

    @JvmField var enabled: Boolean = true

    /**
     * Only SessionUpdater sets this, copying its attach flag; DeviceChangeListener rebuilds the
     * effect only while it is true.
     */
    private var active: Boolean = false

    /**
     * Chooses DynamicsEqualizer over EqualizerEffect on rebuilds and is passed to loadBands, so
     * each mode reads its own band set.
     */
    @JvmField internal var enhanced: Boolean = false

    private val settings: ProcessPrefs = ProcessPrefs.getInstance(service)

    val handlerThread: HandlerThread by lazy { ComponentFactory(7).invoke() as HandlerThread }

    val handler: Handler by lazy { ActionDispatcher(this, 5).invoke() as Handler }

    /**
     * Preset key whose bands configureEffect loads; setName and MSG_SETUP handling update it.
     */
    private var currentKey: String = StringDecoder.decode("", "")

    var deviceCallback: DeviceChangeListener?
    val audioManager: AudioManager by lazy { ActionInvoker(this, 10).invoke() as AudioManager }

    /**
     * The thread is started before MSG_SETUP is queued, so saved state loads after construction
     * returns; device callbacks are delivered through the same handler.
     */
    init {
        attachInterface(this, StringDecoder.decode("", ""))
        handlerThread.start()
        handler.sendEmptyMessage(MSG_SETUP)
        deviceCallback = DeviceChangeListener()
        audioManager.registerAudioDeviceCallback(deviceCallback, handler)
    }

    /**
     * Persists the value and applies it as strength; any value of 0 or less also marks the effect
     * inactive, e.g. 0 gives strength 0 and setActive(false), while 500 gives strength 500 and
     * active.
     */
    override fun setPriority(priority: Int) {
        val s = StringDecoder.decode("", "") + priority
        AppLog.instance.log(4, TAG, s)
        settings.preferences.edit().putInt(StringDecoder.decode("", ""), priority)
            .apply()
        effect?.setStrength(priority.toShort())
        effect?.setActive(priority > 0)
    }

    /**
     * When no effect exists only the stored value changes, and configureEffect applies it later
     * through setGain2.
     */
    override fun setMode(mode: Int) {
        val s = StringDecoder.decode("", "") + mode
        AppLog.instance.log(4, TAG, s)
        settings.preferences.edit().putInt(StringDecoder.decode("", ""), mode)
            .apply()
        effect
            ?.setGain2(mode.toShort())
    }

    /**
     * Band levels are not persisted here and reach only an AudioEffectController effect.
     */
    override fun setBandLevel(band: Int, level: Int) {
        val builder = StringBuilder()
        IntTextAppender.append(band, "", "", builder)
        val bands = builder.append(StringDecoder.decode("", "")).append(level).toString()
        AppLog.instance.log(4, TAG, bands)
        (effect as? AudioEffectController)?.setParameter(band, level.toShort())
    }

    /**
     * When isDefaultEnabled is false, this only logs and leaves the flag and the effect untouched.
     */
    override fun setEnforced(enforced: Boolean) {
        val supported = EqualizerPrefs.isDefaultEnabled(service)
        if (supported) {
            val s = StringDecoder.decode("", "") + enforced
            AppLog.instance.log(4, TAG, s)
            this.enhanced = enforced
            settings.preferences.edit().putBoolean(StringDecoder.decode("", ""), enforced)
                .apply()
            // The old effect is switched off before release, and the replacement is built even
            // while disabled.
            effect?.setEffectEnabled(false)
            (effect as? AudioEffectController)?.release()
            effect = null
            val created: AudioEffectBase = if (enforced) {
                DynamicsEqualizer(sessionId)
            } else {
                EqualizerEffect(sessionId)
            }
            this.effect = created
            // A disabled binder keeps the new effect unconfigured until setEnabled or
            // SessionUpdater configures it.
            val g: Boolean = this.enabled
            if (g) {
                configureEffect(created, g)
                return
            }
            return
        }
        val n = StringDecoder.decode("", "")
        AppLog.instance.log(4, TAG, n)
    }

    override fun setName(key: String) {
        val s = StringDecoder.decode("", "") + key
        AppLog.instance.log(4, TAG, s)
        settings.saveValue(key)
        this.currentKey = key
        // Bands are loaded for the current enhanced mode, so the same key can give different
        // levels in each mode.
        val ss = EqualizerPrefs.loadBands(key, this.enhanced)
        (effect as? AudioEffectController)?.setBandLevels(ss)
    }

    /**
     * Replays every persisted setting onto a new effect; z also drives enhanced, post-EQ and
     * active. E.g. stored strength 300 with z true gives active and strength 300, and with z false
     * gives inactive.
     */
    private fun configureEffect(target: AudioEffectBase, z: Boolean) {
        target.setEnabled(z)
        val l = this.enhanced
        target.setBandLevels(EqualizerPrefs.loadBands(this.currentKey, l))
        target.setEnhanced(z)
        val preset = settings.preferences.getInt(StringDecoder.decode("", ""), 0)
        target.setPreset(preset.toShort())
        target.setPostEq(z)
        val gain = settings.preferences.getInt(StringDecoder.decode("", ""), 0)
        target.setGain2(gain.toShort())
        val int2 = settings.preferences.getInt(StringDecoder.decode("", ""), 0)
            .toShort()
        target.setActive(int2 > 0 && z)
        target.setStrength(int2)
        // On a manufacturer and model match, strength is ramped in 15 posted steps: i=1 sends 1/15
        // after 100 ms, and i=15 sends 1.0 after 940 ms, because the delay is (i-1)*60+100. The
        // method returns after the first matching model.
        if (z && StringUtils.matches(Build.MANUFACTURER, MANUFACTURER_KEY)) {
            val models = MODEL_LIST
            if (models.isNotEmpty()) {
                for (s4 in models) {
                    val modelValue = Build.MODEL
                    if (StringUtils.matches(s4, modelValue)) {
                        val s5 = StringDecoder.decode("", "") + modelValue
                        AppLog.instance.log(4, TAG, s5)
                        for (i in 1 until 16) {
                            val toFloat: Float = i.toFloat() / 15f
                            handler.postDelayed(StrengthTask(this, target, toFloat), (i - 1).toLong() * 60 + 100)
                        }
                        return
                    }
                }
            }
        }
    }

    /**
     * Persists the flag; when enabling while crossfade is on, it turns crossfade off and records
     * true in a second pref, and otherwise records false there.
     */
    override fun setEnabled(enabled: Boolean) {
        val s = StringDecoder.decode("", "") + enabled
        AppLog.instance.log(4, TAG, s)
        this.enabled = enabled
        settings.preferences.edit().putBoolean(StringDecoder.decode("", ""), enabled)
            .apply()
        if (this.enabled && (effectHolder.target as PlaybackManager).isCrossfadeEnabled()) {
            (effectHolder.target as PlaybackManager).setCrossfade(false)
            settings.preferences.edit().putBoolean(StringDecoder.decode("", ""), true)
                .apply()
        } else {
            settings.preferences.edit().putBoolean(StringDecoder.decode("", ""), false)
                .apply()
        }
        // Enabling always builds a fresh effect for sessionId, while disabling switches the
        // current one off and drops it.
        if (this.enabled) {
            effect?.setEffectEnabled(false)
            (effect as? AudioEffectController)?.release()
            effect = null
            // Enhanced mode is honoured only when isDefaultEnabled also holds.
            val created: AudioEffectBase = if (enhanced && EqualizerPrefs.isDefaultEnabled(service)) {
                DynamicsEqualizer(sessionId)
            } else {
                EqualizerEffect(sessionId)
            }
            effect = created
            configureEffect(created, this.enabled)
        } else {
            effect?.setEffectEnabled(enabled)
            (effect as? AudioEffectController)?.release()
            effect = null
        }
    }

    /**
     * The preset is always persisted but applied only to an AudioEffectController.
     */
    override fun setCurrentPreset(preset: Int) {
        val s = StringDecoder.decode("", "") + preset
        AppLog.instance.log(4, TAG, s)
        settings.preferences.edit().putInt(StringDecoder.decode("", ""), preset)
            .apply()
        (effect as? AudioEffectController)
            ?.setPreset(preset.toShort())
    }


    /**
     * On MSG_SETUP, runs a one-time migration guarded by a boolean pref, then loads currentKey,
     * enhanced and enabled and applies the same crossfade rule as setEnabled.
     */
    inner class CallbackHandler : Handler.Callback
    {
        override fun handleMessage(msg: Message): Boolean {
            val holder: ConsumerDispatcher = effectHolder
            val svc: PlayerService = service
            val prefs: ProcessPrefs = settings
            if (msg.what == MSG_SETUP) {
                if (!prefs.preferences.getBoolean(StringDecoder.decode("", ""), false)) {
                    val presetIndex = prefs.preferences.getInt(
                        StringDecoder.decode("", ""),
                        0
                    ) - 1
                    // Example: a stored 1 gives index 0 and the first branch; a missing value
                    // reads 0 and gives -1, which falls to the "not 9" branch.
                    if (presetIndex == 0) {
                        prefs.saveValue(StringDecoder.decode("", ""))
                    } else if (presetIndex == 1) {
                        prefs.saveValue(StringDecoder.decode("", ""))
                    } else if (presetIndex == 2) {
                        prefs.saveValue(StringDecoder.decode("", ""))
                    } else if (presetIndex == 3) {
                        prefs.saveValue(StringDecoder.decode("", ""))
                    } else if (presetIndex == 4) {
                        prefs.saveValue(StringDecoder.decode("", ""))
                    } else if (presetIndex == 5) {
                        prefs.saveValue(StringDecoder.decode("", ""))
                    } else if (presetIndex == 6) {
                        prefs.saveValue(StringDecoder.decode("", ""))
                    } else if (presetIndex == 7) {
                        prefs.saveValue(StringDecoder.decode("", ""))
                    } else if (presetIndex == 8) {
                        prefs.saveValue(StringDecoder.decode("", ""))
                    } else if (presetIndex != 9) {
                        prefs.saveValue(StringDecoder.decode("", ""))
                    } else {
                        prefs.saveValue(StringDecoder.decode("", ""))
                    }
                    // Marks the migration done so later setups skip it.
                    prefs.preferences.edit().putBoolean(StringDecoder.decode("", ""), true)
                        .apply()
                }
                // A stored null falls back to a default key.
                currentKey = prefs.preferences.getString(
                    StringDecoder.decode("", ""),
                    null
                ) ?: StringDecoder.decode("", "")
                if (EqualizerPrefs.isDefaultEnabled(svc)) {
                    val app: AppPrefs = AppPrefs.getInstance(svc)
                    if (AppPrefs.isFirstRun()) {
                        prefs.preferences.edit()
                            .putBoolean(StringDecoder.decode("", ""), true)
                            .apply()
                    }
                }
                // Enhanced is forced false whenever isDefaultEnabled is false.
                val z = if (EqualizerPrefs.isDefaultEnabled(svc)) {
                    prefs.preferences.getBoolean(StringDecoder.decode("", ""), false)
                } else {
                    false
                }
                enhanced = z
                enabled = prefs.isFlagSet()
                if (enabled && (holder.target as PlaybackManager).isCrossfadeEnabled()) {
                    (holder.target as PlaybackManager).setCrossfade(false)
                    prefs.preferences.edit()
                        .putBoolean(StringDecoder.decode("", ""), true)
                        .apply()
                }
            }
            // Returning true for every message keeps them all from reaching Handler.handleMessage.
            return true
        }
    }


    /**
     * Acts only when enhanced, enabled and active are all true.
     */
    inner class DeviceChangeListener : AudioDeviceCallback() {
        override fun onAudioDevicesAdded(devices: Array<AudioDeviceInfo>) {
            if (enhanced && enabled && active) {
                for (device in devices) {
                    val type: Int = device.getType()
                    // Bluetooth A2DP or wired headset
                    if (type == 8 || type == 3) {
                        val tag: String = StringDecoder.decode("", "")
                        val message: String =
                            StringDecoder.decode("", "")
                        AppLog.instance.log(4, tag, message)
                        // The off/on pair releases and rebuilds the effect and re-persists enabled
                        // as true. The return limits this to one rebuild per callback, even when
                        // several matching devices arrive.
                        setEnabled(false)
                        setEnabled(true)
                        return
                    }
                }
            }
        }
    }


    inner class SessionUpdater(
        private val attach: Boolean,
        private val session: Int
    ) : Runnable {
        override fun run() {
            // The lock is on the class object, so runs from every EffectBinder are serialized, not
            // only runs from this one.
            synchronized(SessionUpdater::class.java) {
                val existingEffect = effect as? AudioEffectController
                // A missing effect or one on another session is rebuilt only while enabled; the
                // new effect stays unconfigured unless the attach branch below runs.
                if ((existingEffect == null || existingEffect.getSessionId() != session) && enabled) {
                    effect?.setEffectEnabled(false)
                    (effect as? AudioEffectController)?.release()
                    effect = null
                    effect = if (EqualizerPrefs.isDefaultEnabled(service) && enhanced) {
                        DynamicsEqualizer(session)
                    } else {
                        EqualizerEffect(session)
                    }
                }

                // Example: with sessionId 0, session 42 and attach true, no close is sent, open is
                // broadcast for 42 and sessionId becomes 42. A repeat call for 42 skips both
                // broadcasts.
                if (attach && sessionId != session) {
                    if (sessionId != 0) {
                        val closeIntent = Intent(StringDecoder.decode("", ""))
                        closeIntent.putExtra(StringDecoder.decode("", ""), sessionId)
                        closeIntent.putExtra(StringDecoder.decode("", ""), service.packageName)
                        service.sendBroadcast(closeIntent)
                    }
                    val openIntent = Intent(StringDecoder.decode("", ""))
                    openIntent.putExtra(StringDecoder.decode("", ""), session)
                    openIntent.putExtra(StringDecoder.decode("", ""), service.packageName)
                    service.sendBroadcast(openIntent)

                    effect?.let { configureEffect(it, enabled) }
                    sessionId = session
                }
                // active follows the latest attach flag even when the session did not change.
                active = attach
            }
        }
    }


}
