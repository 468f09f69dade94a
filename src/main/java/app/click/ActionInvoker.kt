/*
 * Implements one function object whose behavior is fixed at construction by an integer selector:
 * invoke casts the stored target and the argument to the types that selector expects, then runs
 * one action against them. Most branches perform side effects and return Unit. Branch 4 returns a
 * Boolean membership result, and branches 5 through 8 return whatever their delegate returns. A
 * selector that does not match its target or argument type fails with a ClassCastException at the
 * first cast, and any selector outside 0 to 9 falls to the last branch.
 */
package app.click

import analytics.EventTracker as EventLogger
import android.content.Intent
import android.support.v4.media.session.PlaybackStateCompat
import android.view.View
import com.google.api.services.drive.model.File
import com.inmobi.media.B6_2
import com.inmobi.media.Fi
import com.inmobi.media.Mj
import com.inmobi.media.Up
import com.inmobi.media.ib_2
import com.inmobi.media.qi
import com.inmobi.media.w6_2
import dev.android.player.framework.data.model.Song
import media.MediaInfoHelper
import media.PlayerLog
import musicplayer.musicapp.playmusic.mp3player.ui.backup.view.PreviousBackupFilesView
import musicplayer.musicapp.playmusic.mp3player.ui.nowplaying.widget.PlayerOperateViewNew
import musicplayer.musicapp.playmusic.mp3player.ui.recyclebin.ui.RecycleBinActivity
import musicplayer.musicapp.playmusic.mp3player.ui.scan.SongScanActivity
import musicplayer.musicapp.playmusic.mp3player.ui.settings.SettingsFragment
import app.nowplaying.NowPlayingRectBaseFragment
import org.json.JSONObject
import playback.PlaybackManager
import strings.StringDecoder
import text.TextConcat as DecodedStrings
import text.TextConcat as ViewStrings

/** Callback shared by several screens; [actionId] selects what runs against [target]. */
class ActionInvoker(
    val target: Any,
    val actionId: Int
) : (Any?) -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? {
        // The selector never changes after construction, so one instance runs the same branch on
        // every call.
        return when (actionId) {
            0 -> {
                val operateView = target as PlayerOperateViewNew
                // The operate listener is notified before the seek-stop callback; both are
                // nullable, and each is skipped on its own when unset.
                operateView.operateListener?.onOperate(StringDecoder.decode("", ""))
                operateView.seekStopCallback?.invoke()
                Unit
            }
            1 -> {
                val fragment = target as SettingsFragment
                // The event category is built from the clicked view, so p1 must be a non-null View
                // here.
                val category = DecodedStrings.join(
                    "", "",
                    ViewStrings.concat("", "", p1 as View, "", ""), "",
                    ""
                )
                val action = StringDecoder.decode("", "")
                val context = fragment.context
                // Without an attached context, both the activity launch and the event log are
                // skipped, so a detached fragment records nothing.
                if (context != null) {
                    fragment.startActivity(Intent(context, RecycleBinActivity::class.java))
                    EventLogger.log(category, action)
                }
                Unit
            }
            2 -> {
                val filesView = target as PreviousBackupFilesView
                // A null file disables the button and dims it to 0.2 alpha, and no event is
                // logged; a non-null file logs an event and enables the button at full alpha.
                val state = p1 as File?
                if (state != null) {
                    EventLogger.log(
                        StringDecoder.decode("", ""),
                        StringDecoder.decode("", "")
                    )
                }
                val enable = state != null
                val binding = filesView.binding
                binding.button.isEnabled = enable
                binding.button.alpha = if (enable) 1.0f else 0.2f
                Unit
            }
            3 -> {
                val manager = target as PlaybackManager
                val playing = p1 as Boolean
                val context = manager.context
                val mediaSession = manager.mediaSession
                val mediaPlayer = manager.player
                PlayerLog.logTagged(
                    "",
                    "" + playing + "" + MediaInfoHelper.getInfo(context, mediaPlayer.handle).title +
                        "" + mediaPlayer.currentPosition
                )
                // On pause, the playlist save is posted before the session state is touched.
                if (!playing) {
                    manager.postSavePlayList(false)
                }
                // The session is only activated when playback starts; pausing leaves its active
                // flag unchanged.
                if (playing) {
                    mediaSession.isActive = playing
                }
                // 3 and 2 are the PlaybackStateCompat STATE_PLAYING and STATE_PAUSED codes; e.g.
                // playing = false at position 42000 ms publishes a paused state at 42000 with the
                // current speed.
                val newState = if (playing) 3 else 2
                // Copy the current state (or a fresh one) and only replace state, position and speed
                val currentState = mediaSession.controller?.playbackState
                    ?: manager.buildPlaybackState().build()
                manager.updatePlaybackState(
                    PlaybackStateCompat.Builder(currentState)
                        .setState(newState, mediaPlayer.currentPosition, manager.getSpeed())
                        .build()
                )
                // The listener is told last, after the published playback state already reflects
                // the change.
                manager.playingListener.invoke(playing)
                Unit
            }
            4 -> {
                val songSet = target as HashSet<Any?>
                val song = p1 as Song
                // The branch value is true only when the song's genre id is a member of the set.
                songSet.contains(song.genreId)
            }
            // Branches 5 through 8 pass the cast target and argument to a static helper and return
            // its result unchanged.
            5 -> Fi.a(target as Fi, p1 as qi)
            6 -> Up.a(target as View, p1 as Mj)
            7 -> ib_2.a(target as ib_2, p1 as B6_2)
            8 -> w6_2.a(target as w6_2, p1 as JSONObject)
            9 -> {
                val string = target as String
                val view = p1 as View
                // The string target is prepended to the event action, so callers differ only by
                // that prefix while sharing the launch of the scan screen.
                EventLogger.log(
                    ViewStrings.concat("", "", view, "", ""),
                    string + StringDecoder.decode("", "")
                )
                val intent = Intent(view.context, SongScanActivity::class.java)
                view.context.startActivity(intent)
                Unit
            }
            else -> {
                // In the default branch p1 is a page index: the fragment's page and the queue
                // adapter's playing position are set first. The pager move is skipped when the
                // binding is null, and false disables the smooth-scroll animation.
                val fragment = target as NowPlayingRectBaseFragment
                val page = p1 as Int
                fragment.currentPage = page
                fragment.queueAdapter.playingPosition = page
                fragment.binding?.viewPager?.setCurrentItem(page, false)
                Unit
            }
        }
    }
}
