/*
 * Reads and sets the music stream volume through AudioManager.
 */
package app.audio

import android.content.Context
import android.media.AudioManager

/** Reads and sets the music stream volume. */
class AudioVolumeObserver(context: Context) {

    /**
     * This is null when the service is unavailable, and then the getters give 0 and setVolume does
     * nothing.
     */
    val audioManager: AudioManager? = context.getSystemService(Context.AUDIO_SERVICE) as? AudioManager

    val maxVolume: Int
        /**
         * The JvmName keeps this getter from clashing with getMaxVolume.
         */
        @JvmName("maxVolumeValue") get() = audioManager?.getStreamMaxVolume(AudioManager.STREAM_MUSIC) ?: 0

    fun getMaxVolume(): Int = maxVolume

    fun getCurrentVolume(): Int = audioManager?.getStreamVolume(AudioManager.STREAM_MUSIC) ?: 0

    fun setVolume(volume: Int) {
        // Flags 0 means no volume UI is shown.
        audioManager?.setStreamVolume(AudioManager.STREAM_MUSIC, volume, 0)
    }
}
