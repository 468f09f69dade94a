/*
 * Adds audio focus handling to MultiMusicPlayer2. Construction builds one focus request for full
 * gain, and its changes are delivered to AudioFocusListener on the player's looper handler.
 * Depending on the change and on whether coexistent playback is allowed, the listener ducks,
 * pauses, resumes or gives up focus. It reports each outcome through AudioFocusNotifier.
 * abandonAudioFocus releases that same request, and the listener calls it after a permanent loss.
 */
package player

import android.content.Context
import android.media.AudioFocusRequest
import android.media.AudioManager
import android.os.Build
import androidx.appcompat.app.player.commons.AudioFocusType
import androidx.appcompat.app.player.commons.ResumeAutoPlayType
import androidx.appcompat.app.player.core.inner.PlayerParams
import androidx.media.AudioAttributesCompat
import androidx.media.AudioFocusRequestCompat
import androidx.media.AudioManagerCompat
import app.player.multi.MultiMusicPlayer2
import app.functions.SameItemPredicate
import media.AudioFocusNotifier
import media.BoxCheckedListener
import media.PlayerHandler
import media.PlayerLog
import media.ResumeAutoPlayNotifier

/**
 * 处理音频焦点的 Player
 */
class AudioFocusPlayer(context: Context) : MultiMusicPlayer2(context) {
    val audioManager: AudioManager
    val focusListener: AudioFocusListener
    val handler: SameItemPredicate
    /**
     * Built once in init and reused by abandonAudioFocus, which needs this same request object to
     * release focus.
     */
    val focusRequest: AudioFocusRequestCompat

    /** Told of a volume change: the change and the volume after it. */
    var volumeChangeListener: (Float, Int) -> Any? = { _, _ -> }

    init {
        this.audioManager = context.getSystemService("audio") as AudioManager
        this.focusListener = AudioFocusListener()
        this.handler = SameItemPredicate(this, 5)
        val builder = AudioAttributesCompat.Builder()
        builder.setContentType(2)
        builder.setLegacyStreamType(3)
        val audioAttributesCompat = builder.build()
        // Focus callbacks run on this handler. Construction throws IllegalArgumentException if
        // PlayerHandler has no looper handler yet, so the player must be created after that
        // handler exists.
        val handler = PlayerHandler.looperHandler
        if (handler == null) {
            throw IllegalArgumentException("Handler must not be null")
        }
        this.focusRequest = AudioFocusRequestCompat.Builder(AudioManagerCompat.AUDIOFOCUS_GAIN)
            .setOnAudioFocusChangeListener(focusListener, handler).setAudioAttributes(audioAttributesCompat).build()
    }

    /**
     * 释放音频焦点
     */
    fun abandonAudioFocus() {
        val audioManager = audioManager
        if (audioManager == null) {
            throw IllegalArgumentException("AudioManager must not be null")
        }
        val audioFocusRequestCompat = focusRequest
        if (audioFocusRequestCompat == null) {
            throw IllegalArgumentException("AudioFocusRequestCompat must not be null")
        }
        val result: Int = AudioManagerCompat.abandonAudioFocusRequest(audioManager, audioFocusRequestCompat)
        // Passes bgm_state=false to the audio manager's parameters right after focus is released.
        audioManager.setParameters("bgm_state=false")
        PlayerLog.log("AudioManagerCompat abandonFocus result = $result")
    }

    inner class AudioFocusListener : AudioManager.OnAudioFocusChangeListener {
        /**
         * Set to true after a permanent loss and back to false on gain.
         */
        var hasLostFocus: Boolean
        /**
         * True only when a transient loss paused playback that was running, so that a later gain
         * restarts it. It is cleared on gain and on permanent loss.
         */
        var resumeOnFocusGain: Boolean

        init {
            this.resumeOnFocusGain = false
            this.hasLostFocus = false
        }

        override fun onAudioFocusChange(focusChange: Int) {
            val allowCoexistentPlayback = PlayerParams.isAllowCoexistentPlayback(context)
            PlayerLog.log("onAudioFocusChange " + focusChange + " , isAllowCoexistentPlayback = " + allowCoexistentPlayback)
            when (focusChange) {
                -3 -> {
                    PlayerLog.log("onAudioFocusChange AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK")
                    // Ducks to 20% volume without pausing, and a later gain restores the volume to
                    // 1.0.
                    setVolume(0.2f)
                    AudioFocusNotifier.dispatchFocusChange(AudioFocusType.LOSS_TRANSIENT_CAN_DUCK)
                }

                -2 -> {
                    PlayerLog.log("onAudioFocusChange AudioManager.AUDIOFOCUS_LOSS_TRANSIENT")
                    // Only a player that was playing is marked for resume, so a transient loss
                    // while paused will not start playback when focus returns.
                    if (isPlaying) {
                        resumeOnFocusGain = true
                        pause()
                        BoxCheckedListener.Companion.instance.updateState(0)
                    }
                    AudioFocusNotifier.dispatchFocusChange(AudioFocusType.LOSS_TRANSIENT)
                }

                -1 -> {
                    PlayerLog.log("onAudioFocusChange AudioManager.AUDIOFOCUS_LOSS")
                    if (isPlaying) {
                        // When coexistent playback is allowed, playback keeps running and only
                        // LOSS_ALLOW_PLAYBACK is reported.
                        if (!allowCoexistentPlayback) {
                            pause()
                            BoxCheckedListener.Companion.instance.updateState(0)
                            AudioFocusNotifier.dispatchFocusChange(AudioFocusType.LOSS)
                        } else {
                            AudioFocusNotifier.dispatchFocusChange(AudioFocusType.LOSS_ALLOW_PLAYBACK)
                        }
                    } else if (resumeOnFocusGain) {
                        AudioFocusNotifier.dispatchFocusChange(AudioFocusType.LOSS)
                    }
                    this.resumeOnFocusGain = false
                    this.hasLostFocus = true
                    // Releases focus after a permanent loss, so this request delivers no further
                    // changes to the listener.
                    abandonAudioFocus()
                }

                1 -> {
                    PlayerLog.log("onAudioFocusChange AudioManager.AUDIOFOCUS_GAIN")
                    setVolume(1.0f)
                    // Example: a transient loss while playing sets the flag and pauses. This gain
                    // then clears the flag, calls start() and reports FOCUS_RESUME_AUTO. Playback
                    // that is already running is not restarted.
                    if (resumeOnFocusGain && !isPlaying) {
                        resumeOnFocusGain = false
                        start()
                        ResumeAutoPlayNotifier.dispatchResumeAutoPlay(ResumeAutoPlayType.FOCUS_RESUME_AUTO)
                    }
                    this.hasLostFocus = false
                    AudioFocusNotifier.dispatchFocusChange(AudioFocusType.GAIN)
                }

                else -> {}
            }
        }
    }
}
