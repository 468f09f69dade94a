/*
 * Implements a one-argument function object whose fixed kind picks one of seven branches, and each
 * branch casts target and the argument to the types it expects. Some branches update a folder-scan
 * screen, a settings screen or the now-playing pager and return Unit. Kind 3 returns a Boolean
 * test on a song's folder. Kinds 4 and 5 pass both values to a static call and return its result.
 * A target or argument of the wrong type makes the cast throw.
 */
package app.dispatch6

import android.view.View
import androidx.room.n_2
import analytics.EventTracker as EventLogger
import app.battery.BatteryOptimizationHelper
import app.nowplaying.CoverLayoutListener
import app.nowplaying.NowPlayingOvalFragment
import androidx.sqlite.SQLiteDriver as Database
import strings.StringDecoder
import com.inmobi.ads.InMobiNative
import com.inmobi.media.Ai
import com.inmobi.media.Fi
import com.inmobi.media.Hd_2
import dev.android.player.framework.data.model.Song
import java.util.Collections
import java.util.HashSet
import musicplayer.musicapp.playmusic.mp3player.ui.scan.ScanFolderActivity
import musicplayer.musicapp.playmusic.mp3player.ui.settings.SettingsFragment

class ActionLambda(val target: Any, val kind: Int) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                val activity = target as ScanFolderActivity
                // True rebuilds the directory list. False clears every selected directory, tells
                // the adapter's listener (if one is set) that the selection is now empty, then
                // redraws all rows.
                if (p1 as Boolean) {
                    activity.getAdapter().updateDirectories()
                } else {
                    val adapter = activity.getAdapter()
                    adapter.selectedDirectories.clear()
                    val listener = adapter.reference
                    if (listener != null) {
                        listener.onItemsChanged(Collections.emptyList())
                    }
                    adapter.notifyDataSetChanged()
                }
                return Unit
            }

            1 -> {
                val fragment = target as SettingsFragment
                p1 as View
                // Battery settings open only while the fragment is attached, but the pending flag
                // below is set even when the activity is null.
                fragment.activity?.let { BatteryOptimizationHelper.openBatterySettings(it) }
                EventLogger.logEvent(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                fragment.storagePermissionPending = true
                return Unit
            }

            2 -> {
                val room = target as n_2
                // The argument replaces a field on the target, and nothing else is read.
                val dbFactory = p1 as Database
                room.g = dbFactory
                return Unit
            }

            3 -> {
                val sdCardPaths = target as HashSet<String>
                p1 as Song
                // true when the folder holding the song is one of the given paths
                return run {
                    // Example: /storage/sd/Music/a.mp3 gives /storage/sd/Music, which is then
                    // looked up in the set. A path with no slash never matches.
                    val lastSlashIndex = p1.path.lastIndexOf('/')
                    if (lastSlashIndex >= 0) {
                        sdCardPaths.contains(p1.path.substring(0, lastSlashIndex))
                    } else false
                }
            }

            4 -> {
                return Fi.a(target as Fi, p1 as Ai)
            }

            5 -> {
                return Hd_2.e(target as Hd_2, p1 as InMobiNative)
            }

            else -> {
                val fragment = target as NowPlayingOvalFragment
                val position = p1 as Int
                val index = fragment.binding18?.viewPager?.currentItem
                // A null index means the binding or pager is gone. The positions are still
                // recorded then, but the safe calls skip the pager updates.
                if (index == null || index != position) {
                    fragment.currentPosition = position
                    fragment.queueAdapter.playingPosition = fragment.currentPosition
                    // Passing false jumps to the page without the smooth scroll animation.
                    fragment.binding18?.viewPager?.setCurrentItem(fragment.currentPosition, false)

                    val viewPager = fragment.binding18?.viewPager
                    if (viewPager != null) {
                        // The cover view can only be found and animated after the pager has a
                        // finished layout. Otherwise the listener defers that work.
                        if (viewPager.isLaidOut && !viewPager.isLayoutRequested) {
                            val coverView = fragment.findCoverView()
                            if (coverView != null) {
                                fragment.animateCover(coverView, true)
                            }
                        } else {
                            // run once the pager has been laid out
                            viewPager.addOnLayoutChangeListener(CoverLayoutListener(fragment))
                        }
                    }
                }
                return Unit
            }
        }
    }
}
