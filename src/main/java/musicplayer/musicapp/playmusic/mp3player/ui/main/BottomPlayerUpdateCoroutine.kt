/*
 * After a 150 ms pause, sets one of two drawables on the bottom player's play button, depending on
 * PlaybackEvents.playing.
 */
package musicplayer.musicapp.playmusic.mp3player.ui.main

import kotlinx.coroutines.delay
import musicplayer.musicapp.playmusic.mp3player.R
import player2.PlaybackEvents

class BottomPlayerUpdateCoroutine(private val bottomPlayerView: BottomPlayerVew) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {

    /**
     * This constructor ignores the continuation and delegates to the primary one.
     */
    constructor(bottomPlayerView: BottomPlayerVew, continuation: kotlin.coroutines.Continuation<*>?) : this(bottomPlayerView)

    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = update()

    suspend fun update() {
        // Suspends without blocking, so the button is read after a short settle.
        delay(150L)
        if (PlaybackEvents.playing) {
            bottomPlayerView.binding.playButton.setImageResource(R.drawable.ic_lab_play)
        } else {
            bottomPlayerView.binding.playButton.setImageResource(R.drawable.ic_play2)
        }
    }
}
