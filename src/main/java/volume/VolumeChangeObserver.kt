/*
 * Listens for the system's volume-changed broadcast and, for the music stream only, passes the
 * current music volume to mListener. The owner pairs registerReceiver with unregisterReceiver. The
 * registered flag makes a repeated call to either one do nothing.
 */
package volume

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.media.AudioManager
import androidx.core.content.ContextCompat

/** Watches the music stream volume and hands each new volume to [mListener]. */
class VolumeChangeObserver(private val context: Context) {

    interface VolumeChangeListener {
        fun updateProgress(progress: Int)
    }

    var mListener: VolumeChangeListener? = null

    val audioManager: AudioManager? = context.getSystemService(Context.AUDIO_SERVICE) as? AudioManager

    private var registered = false

    private val receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            if (intent?.action != VOLUME_CHANGED_ACTION) return
            // The broadcast comes for every stream, so other streams and a missing stream type
            // (-1) are dropped. The volume passed on is read from AudioManager, not from the
            // intent.
            if (intent.getIntExtra(EXTRA_VOLUME_STREAM_TYPE, -1) != AudioManager.STREAM_MUSIC) return
            mListener?.updateProgress(getCurrentVolume())
        }
    }

    fun getMaxVolume(): Int = audioManager?.getStreamMaxVolume(AudioManager.STREAM_MUSIC) ?: 0

    /**
     * Returns -1 when there is no AudioManager, whereas getMaxVolume returns 0 in that case.
     */
    fun getCurrentVolume(): Int = audioManager?.getStreamVolume(AudioManager.STREAM_MUSIC) ?: -1

    fun registerReceiver() {
        if (registered) return
        // Not exported, so only broadcasts from the system or this app reach the receiver.
        ContextCompat.registerReceiver(
            context, receiver, IntentFilter(VOLUME_CHANGED_ACTION), ContextCompat.RECEIVER_NOT_EXPORTED
        )
        registered = true
    }

    fun unregisterReceiver() {
        if (!registered) return
        // An IllegalArgumentException from a receiver that is no longer registered is printed, and
        // the flag is cleared anyway.
        try {
            context.unregisterReceiver(receiver)
        } catch (e: IllegalArgumentException) {
            e.printStackTrace()
        }
        registered = false
    }

    companion object {
        private const val VOLUME_CHANGED_ACTION = "android.media.VOLUME_CHANGED_ACTION"
        private const val EXTRA_VOLUME_STREAM_TYPE = "android.media.EXTRA_VOLUME_STREAM_TYPE"
    }
}
