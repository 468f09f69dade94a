/*
 * Routes one Function1 callback to seven behaviours chosen by kind, casting target and the
 * argument to the types each branch expects. Kind 2 and the fallback return a Boolean test on a
 * song, kind 3 returns a label string, and the other kinds act by side effect and return Unit. If
 * a kind is paired with the wrong target or argument type, the cast throws a ClassCastException.
 */
package app.themeselect

import android.text.TextUtils
import android.view.View
import media.BoxCheckedListener
import media.MediaInfoHelper
import player.PlayerConfig
import media.PlayerHandler
import media.PlayerLog
import playback.CallbackTask
import playback.PlaybackManager
import app.player.multi.MultiMusicPlayer
import app.serialization2.GeneratedDescriptor
import dev.android.player.framework.data.model.Directory
import dev.android.player.framework.data.model.Song
import musicplayer.musicapp.playmusic.mp3player.ui.backup.view.BRRunningView
import task.PlayerEvent
import java.io.File

// One Function1 shared by several call sites; kind selects the behaviour.
class DispatchFunction(
    @JvmField val target: Any?,
    @JvmField val kind: Int
) : Function1<Any?, Any?> {

    override fun invoke(p1: Any?): Any? {
        var result: Any? = Unit
        // Any kind not listed, including negative ones, treats target as a set of artist ids and
        // reports whether the song's artistId is in it.
        when (kind) {
            0 -> {
                val fragment = target as ThemeEditFragment
                val callback = p1 as androidx.activity.OnBackPressedCallback
                fragment.showColorPickerDialog()
            }
            // Kind 1 dims and disables the title, then runs onStopClicked if it is set. The early
            // return and the fall-through both give Unit, so the result is the same either way.
            1 -> {
                val runningView = target as BRRunningView
                val view = p1 as View
                val layoutBrRunningCardBinding = runningView.binding
                layoutBrRunningCardBinding.titleText.alpha = 0.4f
                layoutBrRunningCardBinding.titleText.isEnabled = false
                val function0 = runningView.onStopClicked
                if (function0 != null) {
                    function0.invoke()
                    return result
                }
            }
            2 -> {
                val directory = target as Directory
                val song = p1 as Song
                // True only when the song's file sits directly in the directory and isHide is 1;
                // for example, /music/a.mp3 matches the directory /music, but /music/sub/a.mp3
                // does not.
                result = TextUtils.equals(File(song.path).parent, directory.path) && song.isHide == 1
            }
            3 -> {
                val descriptor = target as GeneratedDescriptor
                val index = p1 as Int
                // Returns text in the form "name: fqName" for the element at index; an index out
                // of range throws.
                return descriptor.elementNames[index] + ": " + descriptor.elementDescriptor(index).fqName
            }
            4 -> {
                val multiPlayer = target as MultiMusicPlayer
                val audioPlayer = p1 as androidx.appcompat.app.player.core.inner.a_2
                PlayerLog.log(
                    "MultiMusicPlayer mCurrentPlayer-" + multiPlayer.currentPlayer.h_2 + " onCompletion " +
                        MediaInfoHelper.getInfo(multiPlayer.context, multiPlayer.currentPlayer.d())
                )
                val map = PlayerConfig.buildStatistics(
                    multiPlayer.context,
                    audioPlayer,
                    multiPlayer.currentPlayer.d()
                )
                // The Play_Success event, with statistics built from the finished player, is
                // posted before the lock is taken.
                PlayerHandler.handler.post(PlayerEvent(3, "Play_Success", map))
                // Holding the player's monitor makes reading autoPlayNext and resetting it one
                // step against any other block that locks the same object.
                synchronized(multiPlayer) {
                    PlayerLog.log(
                        "MultiMusicPlayer dispatchOnPlayerOnCompletion player == mCurrentPlayer :" +
                            (audioPlayer == multiPlayer.currentPlayer) + " Thread " + Thread.currentThread().name +
                            " false " + multiPlayer.autoPlayNext
                    )
                    if (multiPlayer.autoPlayNext) {
                        audioPlayer == multiPlayer.currentPlayer
                    } else {
                        // With auto play switched off, the current player is sent through o() and
                        // seeked to 0, auto play is switched back on for later completions, and 4
                        // is dispatched.
                        PlayerLog.log("MultiMusicPlayer dispatchOnPlayerOnCompletion Next Not Auto Play")
                        multiPlayer.currentPlayer.o()
                        multiPlayer.currentPlayer.seekTo(0L)
                        multiPlayer.autoPlayNext = true
                        BoxCheckedListener.instance.dispatch(4)
                    }
                    // The completion callback runs in both cases, still inside the lock.
                    multiPlayer.completionCallback.invoke(audioPlayer)
                }
            }
            5 -> {
                val playbackManager = target as PlaybackManager
                val position = p1 as Int
                PlayerLog.logTagged(
                    "PlaybackManager",
                    "onPlayListPositionChange  Position = " + position
                )
                // The playlist is saved first; the position then reaches CallbackTask through a
                // post, so the callback runs on the player handler's thread rather than the
                // caller's.
                playbackManager.postSavePlayList(false)
                PlayerHandler.handler.post(CallbackTask(position, playbackManager))
            }
            else -> result = (target as HashSet<Any?>).contains((p1 as Song).artistId)
        }
        return result
    }
}
