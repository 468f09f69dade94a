package musicplayer.musicapp.playmusic.mp3player.ui.main

import kotlinx.coroutines.delay
import musicplayer.musicapp.playmusic.mp3player.R
import player2.PlaybackEvents

class BottomPlayerUpdateCoroutine(private val bottomPlayerView: BottomPlayerVew) {

    suspend fun update() {
        delay(150L)
        if (PlaybackEvents.playing) {
            bottomPlayerView.binding.playPauseButton.setImageResource(R.drawable.ic_lab_play)
        } else {
            bottomPlayerView.binding.playPauseButton.setImageResource(R.drawable.ic_play2)
        }
    }
}
