package app.ui2

import kotlinx.coroutines.delay
import musicplayer.musicapp.playmusic.mp3player.widget.PlayerSeekbar
import player2.PlayerServiceClient

class SeekbarProgressJob(val progress: Float, val seekbar: PlayerSeekbar) {
    // Seeks to the chosen position after a short delay, then clears the seekbar's user-seek flag
    suspend fun changeProgressByUser() {
        delay(timeMillis = 100L)
        PlayerServiceClient.seekTo(progress.toLong())
        seekbar.isUserSeeking = false
    }
}
