/*
 * Suspending poll that waits for the view's song id list to become non-empty, then stops the
 * view's spinning animator and leaves the status icon upright with a final drawable. It checks
 * once per second, and the unchecked-mask drawable marks success while the daily mask marks a 30
 * second timeout.
 */
package app.dispatch10

import kotlinx.coroutines.delay
import musicplayer.musicapp.playmusic.mp3player.R
import musicplayer.musicapp.playmusic.mp3player.view.ForYouDorveLioView

internal class CheckSongsListCoroutine(val view: ForYouDorveLioView) {

    suspend fun run() {
        val binding = view.binding

        val start = System.currentTimeMillis()

        // Poll for the song ids once a second, giving up after 30 seconds
        while (true) {
            if (view.getIds() != null) {
                val ids = view.getIds()
                // A second read that returns null also ends the loop and is handled like success.
                if (ids == null || ids.isNotEmpty()) {
                    break
                }
            }

            delay(1000)

            // Elapsed time is tested only after each one second delay, so the timeout lands after
            // about thirty polls.
            if (System.currentTimeMillis() - start >= 30000) {
                view.animator?.cancel()
                view.animator = null

                binding.statusIcon.rotation = 0f
                binding.statusIcon.setImageResource(
                    R.drawable.ic_daily_mask
                )

                return
            }
        }

        view.animator?.cancel()
        view.animator = null

        binding.statusIcon.rotation = 0f
        binding.statusIcon.setImageResource(
            R.drawable.daily_liked_songs_mask_unchecked
        )


    }
}
