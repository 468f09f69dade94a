/*
 * Pairs a stored receiver with a case number, so one class can stand in for many different
 * one-argument callbacks. Each call casts the receiver and the argument to the types its case
 * expects and runs only that case. Some cases read from the receiver, some react to a click or a
 * finished job, and the rest pass both values to a static helper. Nothing is kept between calls,
 * and a receiver or argument of the wrong type makes the casts throw.
 */
package app.dispatch6

import android.view.View
import androidx.room.RoomDatabase
import kotlinx.coroutines.Deferred
import app.prefs.MultiTypeCallback
import app.sort.dialog.SortDialogFragment
import app.sort.dialog.BRActivityFunctionRef as SortDialogListener
import app.tasks.ActionRunnable
import app.typeface.SharedHelpers
import app.util5.RangeUtils
import app.backup3.GoogleDriveManager
import app.cloud.index.CloudIndex
import albums.AlbumsFragment
import textmatch.RegexMatch
import kotlin.text.MatchGroup
import com.inmobi.ads.InMobiNative
import com.inmobi.media.Hd_2
import com.inmobi.media.Of
import com.inmobi.media.f3_2
import com.inmobi.media.sm
import com.inmobi.media.ub_2
import com.inmobi.media.v6_2
import dev.android.player.framework.data.model.Directory
import musicplayer.musicapp.playmusic.mp3player.ui.backup.activity.BRActivity
import musicplayer.musicapp.playmusic.mp3player.ui.backup.activity.BackupSelectorActivity
import musicplayer.musicapp.playmusic.mp3player.ui.backup.view.BRLoginView
import musicplayer.musicapp.playmusic.mp3player.ui.scan.SongScanActivity
import strings.StringDecoder
import textutil.TextJoiner

/**
 * The index decides which type target is cast to, so the two must be chosen together at
 * construction.
 */
class BoundFunction(val target: Any?, val caseIndex: Int) : (Any?) -> Any? {

    override fun invoke(arg: Any?): Any? {
        when (caseIndex) {
            0 -> {
                // The result is whether the directory's path appears among the activity's excluded
                // paths.
                return (target as SongScanActivity).excludePaths.contains((arg as Directory).path)
            }
            1 -> {

                val target = target as RegexMatch.Groups
                val groupIndex = arg as Int
                // Bounds for the requested group index are read from the owning match's matcher
                // and turned into the range given to MatchGroup.
                val matchResult = target.owner.matcher
                val range = with(RangeUtils) {
                    matchResult.start(groupIndex).rangeUntil(matchResult.end(groupIndex))
                }
                // A group that took no part in the match has a negative start.
                val matchGroup = if (range.start >= 0) {
                    val value = matchResult.group(groupIndex)
                    MatchGroup(value, range)
                } else {
                    null
                }
                return matchGroup
            }
            2 -> {
                (target as BRLoginView).onLoginClick?.invoke()
                return Unit
            }
            3 -> {

                val target = target as RoomDatabase
                val config = arg as androidx.room.DatabaseConfiguration
                return (throw NotImplementedError())
            }
            4 -> {

                val target = target as Deferred<*>
                val error = arg as Throwable?

                if (CloudIndex.refreshJob === target) {
                    CloudIndex.refreshJob = null
                }

                return Unit
            }
            5 -> {

                val target = target as AlbumsFragment
                val view = arg as View
                val manager = target.childFragmentManager
                val sortStatus = target.sortStatus
                val listener = SortDialogListener()
                val listenerWrapper = target

                // The dialog is shown in the child fragment manager with the current sort status,
                // a fresh listener and the fragment itself as the second callback; the event is
                // logged afterwards.
                SortDialogFragment.Companion.show(
                    manager,
                    sortStatus,
                    listener,
                    listenerWrapper,
                )

                SharedHelpers.logEvent(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                return Unit
            }
            6 -> {

                val target = target as BRActivity
                val view = arg as View
                SharedHelpers.logEvent(
                    TextJoiner.join("", "", MultiTypeCallback.decodeWithView("", "", view, "", "5Ofetu5G"), "", ""),
                    StringDecoder.decode("", "")
                )

                // The click has already been logged, so it is recorded even when the busy activity
                // does nothing else.
                return if (target.isBusy) {
                    return Unit
                } else {
                    // With a scope check pending, the backup selector opens directly; otherwise
                    // GoogleDriveManager login starts with ActionRunnable(target, 11). Either way,
                    // the shared pendingMode is cleared afterwards.
                    if (GoogleDriveManager.scopeCheckPending) {
                        BackupSelectorActivity.start(target, null)
                    } else {
                        GoogleDriveManager.onLogin(
                            target, ActionRunnable(
                                target,
                                11
                            )
                        )
                    }
                    BRActivity.pendingMode = null
                    return Unit
                }

            }
            7 -> {
                return Hd_2.c(
                    target as Hd_2,
                    arg as InMobiNative
                )
            }
            8 -> {
                return sm.a(
                    target as sm,
                    arg as f3_2
                )
            }
            9 -> {
                return ub_2.a(
                    target as ub_2,
                    arg as Of
                )
            }
            else -> {
                // Every index outside 0 to 9, negatives included, lands here.
                return v6_2.a(
                    target as v6_2,
                    arg as String
                )
            }
        }
    }
}
