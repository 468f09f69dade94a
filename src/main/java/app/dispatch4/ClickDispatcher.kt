/*
 * Turns one View.OnClickListener class into many different click handlers: the constructor pairs
 * an arbitrary target object with an integer kind, and onClick casts the target to the type that
 * kind expects and runs that branch. A single dispatcher instance holds no mutable state of its
 * own, so all effects land on the target (dialogs dismissed, preferences saved, navigation
 * started, playlists renamed, songs queued for deletion). Most branches log an event before or
 * after acting. The caller must pair each kind with a target of the matching type.
 */
package app.dispatch4

import unnamed.DeletePlaylistDialogFragment
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.view.View
import android.view.animation.CycleInterpolator
import android.view.animation.TranslateAnimation
import android.widget.toast.ToastCompat
import app.theme.adapter.BackgroundPicAdapter
import app.deletesong.DeleteSongDialog
import app.deletesong.DeleteSongPermanentDialog
import dev.android.player.framework.data.model.Song
import library.folder.DirectoryItem
import app.genre.GenreDetailFragment
import app.delegate.MultiModeHolder
import java.util.Locale
import musicplayer.musicapp.playmusic.mp3player.business.timer.SleepTimerResetDialog
import musicplayer.musicapp.playmusic.mp3player.business.timer.TimerStatusDialog
import musicplayer.musicapp.playmusic.mp3player.ui.backup.dialog.BackupUpgradeDialog
import musicplayer.musicapp.playmusic.mp3player.ui.backup.dialog.NoNetworkDialog
import musicplayer.musicapp.playmusic.mp3player.ui.backup.fragment.RestoreNoNetworkFragment
import musicplayer.musicapp.playmusic.mp3player.ui.detail.DetailContainerActivity
import musicplayer.musicapp.playmusic.mp3player.ui.lyrics.SaveTipsDialog
import musicplayer.musicapp.playmusic.mp3player.ui.main.IndexFragment
import musicplayer.musicapp.playmusic.mp3player.ui.playlist.CreatePlaylistDialog as RenamePlaylistDialog
import musicplayer.musicapp.playmusic.mp3player.ui.playlist.PlaylistRenameTask as RenamePlaylistTask
import musicplayer.musicapp.playmusic.mp3player.ui.recyclebin.ui.RecycleBinActivity
import musicplayer.musicapp.playmusic.mp3player.ui.scan.SongScanActivity
import app.nav.AppNavigator
import app.ui.dialog.NotificationRequestDialog
import app.nowplaying.NowPlayingRectBaseFragment
import player2.PlaybackEvents
import dorvelio.AppPrefs
import rx.RxSetup
import app.vallavex.VallaVexHandler as ToastHandler
import app.dispatch4.PlaylistRenamedConsumer as Logger2
import scroll.ScrollHelper
import app.songs.SongsFragment as SongsBaseFragment
import app.sort.dialog.SortDialogFragment as SortDialog
import app.sort.dialog.SortOptions
import strings.StringDecoder
import app.typeface.SharedHelpers

/**
 * Click listener that runs the handler selected by [kind] against [target].
 */
class ClickDispatcher(
    val target: Any,
    val kind: Int,
) : View.OnClickListener {

    /**
     * Kinds 0 to 17 each have their own branch, and every other value falls through to the
     * DeleteSongPermanentDialog handler. A target of the wrong type fails at its cast with a
     * ClassCastException.
     */
    override fun onClick(v: View) {
        when (kind) {
            0 -> (target as BRActivityLambda).dismissSafely()
            1 -> (target as DeletePlaylistDialogFragment).dismissSafely()
            2 -> {
                val d = target as NotificationRequestDialog
                SharedHelpers.logEvent(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                // The flag is saved before the dialog is dismissed, so it is stored even if the
                // dismissal does nothing.
                AppPrefs.saveFlag(true)
                d.dismissSafely()
            }
            3 -> {
                val d = target as SleepTimerResetDialog
                SharedHelpers.logEvent(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                d.dismissSafely()
                // The activity is read after dismissSafely; if the dialog is already detached, the
                // fragment manager passed here is null.
                TimerStatusDialog.show(d.activity?.supportFragmentManager, true)
            }
            4 -> {
                val vh = target as BackgroundPicAdapter.PicViewHolder
                vh.clickListener(vh.background, vh.adapterPosition)
            }
            5 -> {
                val delegate = target as View.OnClickListener
                SharedHelpers.logEvent(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                delegate.onClick(v)
            }
            // The unchecked cast to Function1 is only verified when invoke runs, so a target of
            // the wrong type fails there.
            6 -> (target as Function1<View, Unit>).invoke(v)
            7 -> {
                val ctx = target as Context
                ctx.startActivity(Intent(ctx, SongScanActivity::class.java))
            }
            8 -> {
                val item = target as DirectoryItem.Holder
                // The handler returns without logging or navigating when the holder has no
                // directory or the clicked view's context is not an Activity.
                val dir = item.directory ?: return
                val activity = v.context as? Activity ?: return
                SharedHelpers.logWithTimestamp(StringDecoder.decode("", ""))
                DetailContainerActivity.start(activity, 7, dir)
                SharedHelpers.logEvent(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            }
            9 -> {
                val act = target as GenreDetailFragment
                SortDialog.show(act.getChildFragmentManager(), act.sortStatus, SortOptions(), act)
            }
            10 -> {
                val fragment = target as SongsBaseFragment
                val adapter = fragment.getSortAdapter()
                val runnable = fragment.scrollRunnable
                val targetId = PlaybackEvents.position
                // A linear search finds the first adapter row whose song id equals
                // PlaybackEvents.position, and index stays -1 when no row matches. For example,
                // with five rows and a match at row 2, index becomes 2 and the loop stops early.
                var index = -1
                val count = adapter.getItemCount()
                for (i in 0 until count) {
                    val song = adapter.getItemAt(i) as Song?
                    if (song != null && song.id == targetId) {
                        index = i
                        break
                    }
                }
                // Reaching this check needs the found index to equal the adapter's content count.
                // The app bar is collapsed only when the grandparent fragment is an IndexFragment.
                if (index == fragment.getSortAdapter().getContentCount()) {
                    val indexFragment = fragment.parentFragment?.parentFragment
                    if (indexFragment is IndexFragment) indexFragment.collapseAppBar()
                }
                // Removing the pending callbacks before postDelayed keeps at most one scroll
                // runnable queued, so repeated clicks restart its one-second delay instead of
                // stacking runs.
                if (index != -1) {
                    fragment.lastPosition = index
                    fragment.binding!!.recyclerView.stopScroll()
                    ScrollHelper.scrollToItem(index, fragment.binding!!.recyclerView)
                    fragment.binding!!.recyclerView.removeCallbacks(runnable)
                    fragment.binding!!.recyclerView.postDelayed(runnable, 1000L)
                }
                SharedHelpers.logEvent(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            }
            11 -> (target as SaveTipsDialog).dismissSafely()
            12 -> {
                val th = target as BackupUpgradeDialog
                SharedHelpers.logEvent(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                th.dismissSafely()
            }
            13 -> (target as NoNetworkDialog).dismissSafely()
            14 -> {
                val taver = target as RestoreNoNetworkFragment
                val obVM = taver.viewModel
                val activity = taver.getActivity() ?: return
                // A connection is checked before restoring. When a network is connected, the
                // selector is loaded before navigating to the file list; otherwise a no-network
                // dialog is shown. A null activity ends the click with no action.
                val cm = activity.applicationContext.getSystemService(StringDecoder.decode("", "")) as ConnectivityManager
                if (cm.activeNetworkInfo?.isConnected == true) {
                    obVM.loadSelector()
                    obVM.navigateToRestoreFileList()
                } else {
                    SharedHelpers.logEvent(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                    NoNetworkDialog.show(activity)
                }
            }
            15 -> {
                val fragment = target as RenamePlaylistDialog
                val inputRaw = fragment.binding!!.nameInput.getText()
                // A null input text becomes an empty name, which then passes the length check.
                val name = inputRaw?.let { Nb.s_2.c0(it).toString() } ?: ""
                // Names longer than 40 characters are rejected by shaking the limit tip. For
                // example, 41 characters triggers the shake and 40 goes on to the duplicate check.
                if (name.length > 40) {
                    fragment.binding!!.limitTip.startAnimation(
                        TranslateAnimation(
                            0f,
                            com.google.android.play.core.appupdate.d_2.q(4f).toFloat(),
                            0f,
                            0f,
                        ).apply {
                            // CycleInterpolator(3f) repeats the horizontal offset three times over
                            // the 500 ms duration, which gives a quick side-to-side shake.
                            interpolator = CycleInterpolator(3f)
                            duration = 500L
                        },
                    )
                } else {
                    val newName = name
                    // The check lowercases the name with the default locale before looking it up
                    // in existingNames, so it only matches names that are stored lowercased the
                    // same way.
                    if (fragment.existingNames.contains(newName.lowercase(Locale.getDefault()))) {
                        val errorView = fragment.binding!!.duplicateTip
                        // On the first duplicate the tip is only made visible. Once it is already
                        // showing, further clicks shake it instead.
                        if (errorView.visibility == View.VISIBLE) {
                            errorView.startAnimation(
                                TranslateAnimation(
                                    0f,
                                    com.google.android.play.core.appupdate.d_2.q(4f).toFloat(),
                                    0f,
                                    0f,
                                ).apply {
                                    interpolator = CycleInterpolator(3f)
                                    duration = 500L
                                },
                            )
                        } else {
                            errorView.visibility = View.VISIBLE
                        }
                    } else {
                        val playlist = fragment.playlistLazy.value
                        // When the playlist is null, nothing happens and the dialog stays open.
                        if (playlist != null) {
                            val playlistId = playlist.id
                            val activity = fragment.getActivity() ?: return
                            val source = io.reactivex.rxjava3.internal.operators.flowable.m_2(
                                RenamePlaylistTask(playlistId, newName),
                            )
                            // The scheduled rename is subscribed with one consumer built from the
                            // activity and new name and another built from the activity. The
                            // resulting subscription is registered with the fragment before the
                            // dialog is dismissed.
                            val obs = RxSetup.schedule(source.k(mb.a_2.a()), "", "")
                                .g(Logger2(4, activity, newName), MultiModeHolder(activity, 6))
                            ToastHandler.register(fragment, obs)
                            fragment.dismissSafely()
                        }
                    }
                }
            }
            16 -> {
                val activity = target as RecycleBinActivity
                SharedHelpers.logEvent(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                val adapter = activity.adapter
                // Only rows marked selected are considered, and with none selected the click does
                // nothing.
                val selectedSongs = adapter.items.filter { it.selected }
                if (selectedSongs.isNotEmpty()) {
                    if (selectedSongs.size == 1) {
                        // A single selection shows its title wrapped in single quotes, so a song
                        // titled Song appears as 'Song'. More than one selection passes the count
                        // instead.
                        val title = selectedSongs.first().title
                        DeleteSongDialog.FACTORY
                            .newInstanceForTitle(
                                activity,
                                "'".plus(title).plus("'"),
                                2131952533,
                                2131952516,
                                activity.ConfirmCallback(true),
                            )
                    } else {
                        DeleteSongDialog.FACTORY.newInstance(
                            activity,
                            selectedSongs.size,
                            2131952531,
                            2131952516,
                            activity.ConfirmCallback(true),
                        )
                    }
                }
            }
            17 -> {
                val fragment = target as NowPlayingRectBaseFragment
                // The current song is checked for null so that the later non-null assertion on it
                // does not throw.
                if (fragment.currentSong != null) {
                    SharedHelpers.logEvent(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                    AppNavigator.openSongDetail(fragment.requireActivity(), fragment.currentSong!!.albumId)
                }
            }
            else -> {
                val dialog = target as DeleteSongPermanentDialog
                // Counts above 1000 show a toast and dismiss without confirming, so the callback
                // never runs. A count of exactly 1000 takes the confirm path.
                if (dialog.count > 1000) {
                    ToastCompat.e(
                        true,
                        dialog.requireContext(),
                        false,
                        dialog.getString(
                            2131952599,
                            StringDecoder.decode("", ""),
                        ),
                    ).g()
                    dialog.dismissSafely()
                } else {
                    // confirmed is set before the callback fires and before dismissal, so anything
                    // that reads it while the dialog is dismissed sees the confirmation.
                    dialog.confirmed = true
                    dialog.callback?.onConfirm()
                    dialog.dismissSafely()
                }
            }
        }
    }
}
