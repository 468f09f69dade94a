/*
 * Listens for the platform's volume-changed broadcast and, for the music stream only, passes the
 * current music volume to the listener. register and unregister, also reachable as bind and
 * unbind, are guarded by a flag, so repeated calls do nothing. Each register should be matched by
 * an unregister on the same context.
 */
package app.player.service

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.media.AudioManager
import androidx.core.content.ContextCompat

/** Watches the music stream volume and tells its listener when it changes. */
class PlaybackController @JvmOverloads constructor(
    private val context: Context,
    var mListener: PlaybackListener? = null
) {

    interface PlaybackListener {
        fun updateVolumeProgress(volume: Int) {}

        fun onPageSelected(position: Int) {}

        fun onStateChanged(i: Int) {}
    }

    var mAudioManager: AudioManager? = context.getSystemService(Context.AUDIO_SERVICE) as? AudioManager

    var listener: PlaybackListener?
        get() = mListener
        set(value) {
            mListener = value
        }

    private var registered = false

    private val receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            if (intent?.action != VOLUME_CHANGED_ACTION) return
            // Broadcasts for other streams carry another stream type, and a missing extra reads as
            // -1, so both are dropped here.
            if (intent.getIntExtra(EXTRA_VOLUME_STREAM_TYPE, -1) != AudioManager.STREAM_MUSIC) return
            mListener?.updateVolumeProgress(getCurrentVolume())
            mListener?.onPageSelected(getCurrentVolume())
        }
    }

    fun getMaxVolume(): Int = mAudioManager?.getStreamMaxVolume(AudioManager.STREAM_MUSIC) ?: 0

    /**
     * Without an audio manager this answers -1, while getMaxVolume answers 0 in the same case.
     */
    fun getCurrentVolume(): Int = mAudioManager?.getStreamVolume(AudioManager.STREAM_MUSIC) ?: -1

    fun register() {
        if (registered) return
        ContextCompat.registerReceiver(
            context, receiver, IntentFilter(VOLUME_CHANGED_ACTION), ContextCompat.RECEIVER_NOT_EXPORTED
        )
        registered = true
    }

    fun unregister() {
        if (!registered) return
        // Unregistering a receiver that the context does not hold throws IllegalArgumentException;
        // it is printed, and the flag is cleared anyway.
        try {
            context.unregisterReceiver(receiver)
        } catch (e: IllegalArgumentException) {
            e.printStackTrace()
        }
        registered = false
    }

    fun bind() = register()

    fun unbind() = unregister()

    companion object {
        private const val VOLUME_CHANGED_ACTION = "android.media.VOLUME_CHANGED_ACTION"
        private const val EXTRA_VOLUME_STREAM_TYPE = "android.media.EXTRA_VOLUME_STREAM_TYPE"
    }
}
