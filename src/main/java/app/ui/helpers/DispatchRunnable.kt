/*
 * A single Runnable that performs one of several small deferred actions, picked by kind, after
 * casting target to the type that action needs. Kind 0 rechecks a ViewVisibilityChecker and kind 1
 * shows the soft keyboard for a view. Kind 3 hands the playback queue's next item to the multi
 * player as its next data source. Any kind other than 0 to 5 invokes target as a no-argument
 * function. A kind paired with the wrong target type fails with ClassCastException when run.
 */
package app.ui.helpers

import android.net.Uri
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.app.player.commons.StatisticsMap
import androidx.appcompat.app.player.core.inner.PlayerParams
import media.MediaInfoHelper
import media.PlayerHandler
import media.PlayerLog
import app.player.multi.FieldSetter
import app.player.multi.MultiMusicPlayer2 as MultiMusicPlayer
import com.inmobi.media.Qm
import com.inmobi.media.ub_2
import task.PlayerEvent
import io.flutter.plugin.platform.j_2
import player.PlayerConfig
import playback.PlaybackManager
import queue.PlayQueueItem

/**
 * Runs one of several deferred actions on [target], chosen by [kind].
 */
class DispatchRunnable(val target: Any, val kind: Int) : Runnable {

    override fun run() {
        when (kind) {
            0 -> (target as ViewVisibilityChecker).checkVisibility()
            1 -> {
                val view = target as View
                // Flag 1 is InputMethodManager.SHOW_IMPLICIT; the !! throws if the service lookup
                // returns null.
                view.context.getSystemService(InputMethodManager::class.java)!!.showSoftInput(view, 1)
            }
            2 -> (target as j_2).a(false)
            3 -> {
                val playbackManager = target as PlaybackManager
                // A null item gives a null uri below, which leads to clearing the player's next
                // player.
                val item: PlayQueueItem? = playbackManager.playerQueue.getNext(false)
                val builder = StringBuilder("onPrepareNext source = ")
                builder.append(MediaInfoHelper.getInfo(playbackManager.context, item?.toUri()))
                builder.append(" auto = ")
                builder.append(playbackManager.autoPlayNext)
                PlayerLog.logTagged("PlaybackManager", builder.toString())
                val player: MultiMusicPlayer = playbackManager.player
                val uri: Uri? = item?.toUri()
                // Holding the player's lock keeps the uri comparison, flag updates and next-source
                // setup together against other code that synchronizes on the same player.
                synchronized(player) {
                    // Only a changed next uri resets pendingNext and recomputes nearEnd. Example:
                    // duration 200000, position 195000 and threshold 6000 give 5000 < 6000, so
                    // nearEnd is true.
                    if (uri != player.dataUri) {
                        player.pendingNext = false
                        // Close to the end when the remaining time is shorter than the crossfade duration
                        player.nearEnd = player.getDuration() - player.getCurrentPosition3() < PlayerParams.a(player.context)
                    }
                    // The uri is recorded even when the steps below set no next player.
                    player.dataUri = uri
                    // When PlayerParams.e returns true, only the uri and flags above change.
                    if (!PlayerParams.e(player.context)) {
                        // A next source is attached only to an initialized current player;
                        // otherwise the case is just logged.
                        if (player.isInitialized()) {
                            if (uri == null) {
                                PlayerLog.log("MultiMusicPlayer setNextDataSource Source == null")
                                player.clearNextPlayer()
                                player.setNextPlayer(null)
                            } else {
                                PlayerLog.log("MultiMusicPlayer setNextDataSource " + MediaInfoHelper.getInfo(player.context, uri))
                                val forceDefault = PlayerConfig.forceDefault
                                val statistics: StatisticsMap = PlayerConfig.buildStatistics(player.context, null, uri)
                                // The event is posted to the handler's queue before the next
                                // source is set, so it runs later rather than inline.
                                PlayerHandler.handler.post(PlayerEvent(3, "Start_Next", statistics))
                                player.setNextDataSource(uri, PlayerConfig.selectPlayerKind(player.context, uri), FieldSetter(0))
                            }
                        } else {
                            PlayerLog.log("MultiMusicPlayer CurrentPlayer is Not Init,No Set NextPlayer Source")
                        }
                    }
                }
            }
            4 -> Qm.b(target as Qm)
            5 -> ub_2.a(target as ub_2)
            else -> (target as Function0<*>).invoke()
        }
    }
}
