package musicplayer.musicapp.playmusic.mp3player.business.timer

import android.content.Context
import player2.PlayerServiceClient

/**
 * The sleep timer as the reset dialog sees it. The timer itself runs in the player service
 * (PlayerBinder.seekTo sets it, 0 cancels it; getBufferedPosition gives the time left).
 */
class SleepTimerManager private constructor(val context: Context) {

    /** Cancels the running sleep timer. */
    fun cancelAlarm() {
        try {
            PlayerServiceClient.service?.seekTo(0L)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /** Whether a sleep timer is running. */
    fun isSetting(): Boolean =
        try {
            (PlayerServiceClient.service?.bufferedPosition ?: -1L) > 0L
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }

    companion object {
        @JvmStatic
        fun getInstance(context: Context): SleepTimerManager = SleepTimerManager(context.applicationContext)
    }
}
