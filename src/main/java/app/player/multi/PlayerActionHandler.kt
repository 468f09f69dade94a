/*
 * Dispatches two-argument callbacks to the object in target. Kind selects both the type target is
 * cast to and the action. Kind 0 forwards a volume change to an AudioFocusPlayer's listener and
 * kind 1 routes lyrics-screen actions. Kind 2 reschedules a recycle-bin preview seek and its
 * progress polling. Kind 3 asks the music service to prefetch the next track, and any other kind
 * shows or hides the now-playing guide. Pairing a kind with the wrong target type throws
 * ClassCastException.
 */
package app.player.multi

import analytics.EventTracker as EventLogger
import android.text.SpannableStringBuilder
import android.view.View
import androidx.lifecycle.lifecycleScope
import app.nowplaying.NowPlayingFullFragment
import app.player.service2.MediaMusicService
import kotlinx.coroutines.launch
import musicplayer.musicapp.playmusic.mp3player.ui.lyrics.LyricsFragment
import musicplayer.musicapp.playmusic.mp3player.ui.recyclebin.ui.ProgressPollingCoroutine
import musicplayer.musicapp.playmusic.mp3player.ui.recyclebin.ui.RecycleBinActivity
import musicplayer.musicapp.playmusic.mp3player.ui.recyclebin.ui.SeekToPositionCoroutine
import player.AudioFocusPlayer
import strings.StringDecoder

class PlayerActionHandler(
    val target: Any,
    val kind: Int,
) : Function2<Any, Any?, Any> {

    override fun invoke(p1: Any, p2: Any?): Any {
        when (kind) {
            0 -> {
                val deltaMinus = p1 as Float
                val currentVolume = p2 as Int
                (target as AudioFocusPlayer).volumeChangeListener.invoke(deltaMinus, currentVolume)
                return Unit
            }

            // onLyricsAction returns Unit, which becomes this callback's result; action codes
            // outside 1 to 4 do nothing.
            1 -> return onLyricsAction(target as LyricsFragment, p1 as View, (p2 as Int))
            2 -> {
                val index = p1 as Int
                val position = p2 as Int
                val activity = target as RecycleBinActivity
                // The previous seek job is cancelled before a new one is launched, so only the
                // most recent position is acted on.
                activity.updateJob?.cancel()
                activity.updateJob = activity.lifecycleScope.launch(
                    block = SeekToPositionCoroutine(activity, position.toLong())
                )
                val previewPlayer = activity.player
                // Polling restarts only when a preview player exists, is playing and is playing
                // the same index that was seeked. Otherwise pendingJob is left as it was.
                if (previewPlayer != null && previewPlayer.isPlaying() && index == activity.playingIndex) {
                    activity.pendingJob?.cancel()
                    activity.pendingJob = activity.lifecycleScope.launch(
                        block = ProgressPollingCoroutine(activity, index)
                    )
                }
                return Unit
            }

            3 -> {
                val currentPosition = p1 as Int
                val playing = p2 as Int
                (target as MediaMusicService).prefetchNext(currentPosition.toLong(), playing != 0)
                return Unit
            }

            else -> {
                val showGuide = p1 as Boolean
                val guideText = p2 as SpannableStringBuilder?
                val fragment = target as NowPlayingFullFragment
                if (showGuide) {
                    // With a null binding the visibility changes are skipped, but the toolbar view
                    // model calls below still run.
                    fragment.binding?.apply {
                        logoView.visibility = View.INVISIBLE
                        guideView.visibility = View.VISIBLE
                        guideView.setText(guideText)
                    }
                    val toolbarViewModel = fragment.toolbarViewModel
                    val key = StringDecoder.decode("", "")
                    toolbarViewModel.markShown(key)
                    toolbarViewModel.dismiss(key)
                } else {
                    fragment.binding?.apply {
                        logoView.visibility = View.VISIBLE
                        guideView.visibility = View.INVISIBLE
                    }
                }
                return Unit
            }

        }
    }

    /**
     * Maps action codes to lyrics-screen operations. Codes 1 and 2 log an event before seeking
     * backward or forward.
     */
    private fun onLyricsAction(fragment: LyricsFragment, v: View, action: Int) {
        when (action) {
            1 -> {
                EventLogger.logEvent(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                fragment.rewind()
            }

            2 -> {
                EventLogger.logEvent(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                fragment.skipForward()
            }

            3 -> {
                fragment.showLyricsClicked(null)
                // The lyrics screen is opened only when the fragment has a current song.
                fragment.currentSong?.let {
                    LyricsFragment.showLyricsFor(it)
                }
            }
            4 -> {
                fragment.reloadLyrics()
            }
        }
    }

}
