/*
 * Runs one of several UI actions for a Function1 call, picked by the kind code fixed at
 * construction. target is cast to the type that branch expects, and value is cast to that branch's
 * argument type. A kind that does not match its target fails with a ClassCastException. Kinds 0 to
 * 8 each have a branch, and any other kind falls through to the final VinylFragment branch. Kind 0
 * returns true and kind 2 returns a String. Every other branch returns UnitObject.INSTANCE.
 */
package app.click

import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.toast.ToastCompat
import androidx.appcompat.app.player.queue.data.QueueInfo
import androidx.core.view.doOnLayout
import analytics.EventTracker as EventLogger
import app.callbacks2.ViewClickDispatcher
import app.collections2.CollectionUtils3
import app.core.UnitObject
import app.coroutines.CoroutineLauncher
import app.function2.Function1
import app.nowplaying.VinylFragment
import app.player.service2.MediaMusicService
import app.prefs.AppPreferences
import app.prefs.MultiTypeCallback
import app.prefs2.CachedPreferences
import app.songs.SongsFragment
import app.collections2.StringUtils2
import app.trash.TrashSong
import app.util4.ConfigurableFunction
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import dev.android.player.framework.storage.sort.data.SortStatus
import media.MediaInfoHelper
import media.PlayerLog
import musicplayer.musicapp.playmusic.mp3player.business.sign.AccountInfo
import musicplayer.musicapp.playmusic.mp3player.business.sign.LegacySignProvider
import musicplayer.musicapp.playmusic.mp3player.ui.backup.activity.BRActivity
import musicplayer.musicapp.playmusic.mp3player.ui.backup.dialog.NoNetworkDialog
import musicplayer.musicapp.playmusic.mp3player.ui.lyrics.LyricsFragment
import musicplayer.musicapp.playmusic.mp3player.ui.recyclebin.ui.RecycleBinActivity
import playback.PlaybackManager
import playback.SeekPreparedCallback
import strings.StringDecoder

/**
 * Shared callback that runs one of several UI actions, chosen by [kind], against [target].
 */
class UiCallback(
    @JvmField val target: Any?,
    @JvmField val kind: Int
) : Function1<Any?, Any?> {

    override fun invoke(value: Any?): Any? {
        return when (kind) {
            0 -> {
                val layout = target as ViewGroup
                // A null event skips interception, but the branch still returns true.
                val event = value as MotionEvent?
                if (event != null) {
                    // The boolean result of onInterceptTouchEvent is discarded, so this branch
                    // reports true whatever the layout decides.
                    layout.onInterceptTouchEvent(event)
                }
                true
            }
            1 -> {
                val observer = target as LegacySignProvider.SignInObserver
                val account = value as GoogleSignInAccount?
                val callback = observer.callback
                // The account must be non-null; a null value throws a NullPointerException before
                // the callback is reached.
                account!!
                // Null display, given and family names and a null photo URL become empty strings,
                // so AccountInfo never receives null for them. The email is passed unchanged.
                callback.onResult(
                    AccountInfo(
                        account.email,
                        account.displayName ?: "",
                        account.givenName ?: "",
                        account.familyName ?: "",
                        account.photoUrl?.toString() ?: ""
                    )
                )
                UnitObject.INSTANCE
            }
            2 -> {
                val existing = target as String
                val incoming = value as String
                // If incoming is blank, the longer of the two strings is kept, and a tie goes to
                // incoming. For example, a blank incoming of length 3 against an existing "ab"
                // returns incoming. Otherwise the two are joined through concatTwo.
                if (StringUtils2.isBlank(incoming)) {
                    if (incoming.length >= existing.length) incoming else existing
                } else {
                    ConfigurableFunction.concatTwo(existing, incoming)
                }
            }
            3 -> {
                val fragment = target as SongsFragment
                // The sort status is stored before the header listener is set, so the listener's
                // fragment already holds the new status.
                fragment.sortStatus = value as SortStatus?
                val headerView = fragment.headerView
                // headerView may be null; the listener is then skipped but the status is still
                // stored.
                headerView?.setOnSortClickListener(ViewClickDispatcher(fragment, 10))
                UnitObject.INSTANCE
            }
            4 -> {
                val fragment = target as LyricsFragment
                val state = value as Int
                // States other than 1, 2 and 3 do nothing and still return Unit.
                when (state) {
                    1 -> EventLogger.log(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                    2 -> {
                        val key = StringDecoder.decode("", "")
                        val stored = StringDecoder.decode("", "")
                        // The editor is cast to CachedEditor, so preferences backed by another
                        // editor type fail here.
                        val editor = AppPreferences.preferences.edit() as CachedPreferences.CachedEditor
                        editor.putString(key, stored)
                        editor.apply()
                        ToastCompat.b(fragment.requireContext(), 2131952297).g()
                        EventLogger.log(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                    }
                    3 -> {
                        ToastCompat.c(fragment.requireContext(), 2131952296, false).g()
                        EventLogger.log(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                    }
                }
                UnitObject.INSTANCE
            }
            5 -> {
                val activity = target as BRActivity
                val view = value as View
                EventLogger.log(
                    MultiTypeCallback.eventLabel("", "", view, "", ""),
                    StringDecoder.decode("", "")
                )
                // The account UI is refreshed before connectivity is checked, so it updates even
                // when the offline dialog follows.
                activity.updateAccountUi()
                val connectivityManager = activity.applicationContext
                    .getSystemService(StringDecoder.decode("", "")) as ConnectivityManager
                val activeNetworkInfo: NetworkInfo? = connectivityManager.activeNetworkInfo
                // A missing active network and a network that is present but not connected both
                // count as offline.
                if (activeNetworkInfo == null || !activeNetworkInfo.isConnected) {
                    NoNetworkDialog.show(activity, StringDecoder.decode("", ""))
                }
                UnitObject.INSTANCE
            }
            6 -> {
                val activity = target as RecycleBinActivity
                val position = value as Int
                // The selection only happens when edit mode is off. If edit mode is already on,
                // the press changes nothing and nothing is logged.
                if (!activity.viewModel.editMode.value) {
                    val song = CollectionUtils3.getOrNull(position, activity.adapter.items) as TrashSong?
                    if (song != null) {
                        song.selected = true
                    }
                    activity.viewModel.setEditMode(true)
                    EventLogger.log(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                }
                UnitObject.INSTANCE
            }
            7 -> {
                val manager = target as PlaybackManager
                val info = value as QueueInfo<*>
                val seek = info.seek
                // The seek callback is set before prepare is called, so it is already in place
                // when the current item is prepared.
                manager.pendingSeek.callback = SeekPreparedCallback(manager, seek)
                val current = manager.playerQueue.currentItem(false)
                // With no current item, only the callback is set and nothing is prepared.
                if (current != null) {
                    PlayerLog.log("", "" + MediaInfoHelper.describe(manager.context, current.toUri()))
                    manager.prepare(current, false)
                }
                UnitObject.INSTANCE
            }
            8 -> {
                val service = target as MediaMusicService
                val active = value as Boolean
                // The job is launched in the service's own scope, so its lifetime follows that
                // scope.
                CoroutineLauncher.launch(
                    service.serviceScope(),
                    null,
                    null,
                    MediaMusicService.SessionStateJob(service, active, null),
                    3
                )
                UnitObject.INSTANCE
            }
            else -> {
                val fragment = target as VinylFragment
                val selected = value as Int
                val binding = fragment.binding
                // This is null when the binding or pager is absent, and that forces the
                // setCurrentItem attempt below.
                val oldPosition = binding?.pager?.currentItem
                StringDecoder.decode("", "")
                StringDecoder.decode("", "")
                StringDecoder.decode("", "")
                fragment.currentPage = selected
                fragment.vinylAdapter.currentSongId = fragment.currentPage
                // The pager only jumps when the page changes. For example, old 2 and selected 5
                // moves it to 5 without smooth scrolling, while old 5 and selected 5 skips the
                // call.
                if (oldPosition == null || oldPosition != selected) {
                    fragment.binding?.pager?.setCurrentItem(fragment.currentPage, false)
                }
                val viewPager = fragment.binding?.pager
                // doOnLayout delays the cover lookup until the pager has been laid out, so the
                // view for the new page can be found and animated.
                viewPager?.doOnLayout {
                    fragment.findCurrentCoverView()
                        ?.let { cover -> fragment.animateCoverView(cover, true) }
                }
                UnitObject.INSTANCE
            }
        }
    }
}
