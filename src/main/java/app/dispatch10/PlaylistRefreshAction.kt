/*
 * Click handler for the ForYouDorveLio view, ignored while the spinner runs or while the ids are
 * still unknown. Non-empty ids open the playlist through LoadSongIdsCoroutine. Empty ids trigger
 * regeneration, spin the status icon, and launch CheckSongsListCoroutine. The animator and job are
 * stored on the view, so later clicks and the poller share them.
 */
package app.dispatch10

import android.animation.ObjectAnimator
import android.content.Context
import android.view.View
import android.view.animation.LinearInterpolator
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.typeface.SharedHelpers
import kotlinx.coroutines.launch
import musicplayer.musicapp.playmusic.mp3player.view.ForYouDorveLioView
import strings.StringDecoder

internal class PlaylistRefreshAction(val playlistView: ForYouDorveLioView, val context: Context) : (View) -> Unit {
    override fun invoke(p1: View) {

        val aniIsRunning = playlistView.animator?.isRunning == true
        val songIds = playlistView.getIds()

        if (aniIsRunning) return@invoke

        // Null ids mean nothing has loaded yet, so there is nothing to open or regenerate.
        if (songIds == null) return@invoke

        if (songIds.isNotEmpty()) {
            playlistView.findViewTreeLifecycleOwner()?.let { it1 ->
                it1.lifecycleScope.launch {
                    LoadSongIdsCoroutine(
                        playlistView,
                        context
                    ).run()
                }
            }
        } else {
            val isJobActive = playlistView.job?.isActive == true
            // An active poll job means a check is already running, which keeps a second poller
            // from starting.
            if (isJobActive) return@invoke

            SharedHelpers.logEvent(StringDecoder.decode("", ""), StringDecoder.decode("", ""))

            playlistView.regenerateCallback?.invoke()

            // Any earlier animator is cancelled before it is replaced, so two animators never
            // drive the same icon.
            playlistView.animator?.cancel()

            // Spin the image while the song list is being checked
            val objectAnimator = ObjectAnimator.ofFloat(playlistView.binding.statusIcon, StringDecoder.decode("", ""), 0f, 360f).apply {
                // Each full turn takes 800 ms at constant speed and repeats until the poller
                // cancels it.
                duration = 800L
                repeatCount = ObjectAnimator.INFINITE
                interpolator = LinearInterpolator()
                start()
            }
            playlistView.animator = objectAnimator
            // The view tree's lifecycleScope cancels this job when that lifecycle is destroyed.
            playlistView.job = playlistView.findViewTreeLifecycleOwner()?.let { it1 ->
                it1.lifecycleScope.launch {
                    CheckSongsListCoroutine(playlistView).run()
                }
            }
        }

    }

}
