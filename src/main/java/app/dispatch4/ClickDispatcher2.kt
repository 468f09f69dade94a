/*
 * routes clicks from many screens through one listener type, with kind choosing the action and
 * target holding the screen it acts on. Each branch casts target to the type it expects, so a kind
 * paired with the wrong target throws ClassCastException when clicked. Many branches log an event
 * through SharedHelpers.logEvent first, and dialog branches usually end with dismissSafely. An
 * instance keeps no state beyond its two constructor values; shared state lives in the targets,
 * such as a dialog's callback or a view model's delete coordinator.
 */
package app.dispatch4

import android.content.Intent
import android.net.ConnectivityManager
import android.view.View
import android.widget.toast.ToastCompat
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import app.AppContextHolder
import app.album.more.DorveLioDialog
import app.album.more.PlayTask
import app.backup.helpers.RequestDeleteLambda
import app.backup.helpers.RestoreDeleteCoordinator
import app.deletesong.DeleteSongTrashDialog
import app.dispatch6.BackupLogger
import app.dispatch6.ScanTask
import app.faq.FaqAnswerEqualizerView
import app.feedback.ui.FeedbackFragment
import app.gallery.GalleryFragment
import app.vallavex.VallaVexHandler
import app.nav.AppNavigator
import app.nowplaying.NowPlayingFragmentV2
import app.prefs.ViewUtils
import app.schedulers.AppSchedulers
import app.typeface.SharedHelpers
import app.ui.empty.MenuDialog
import dev.android.player.business.service.equalizer.EqualizerActivityV2
import dev.android.player.business.service.equalizer.EqualizerPresetView
import dev.android.player.framework.utils.statics.PlayerActionStatics
import io.reactivex.rxjava3.internal.operators.flowable.m_2
import kotlinx.coroutines.launch
import musicplayer.musicapp.playmusic.mp3player.business.timer.TimerStatusDialog
import musicplayer.musicapp.playmusic.mp3player.ui.backup.activity.BRExecutingActivity
import musicplayer.musicapp.playmusic.mp3player.ui.backup.dialog.BackupCloudTipsDialog
import musicplayer.musicapp.playmusic.mp3player.ui.backup.dialog.RestoreDeleteConfirmDialog
import musicplayer.musicapp.playmusic.mp3player.ui.backup.dialog.UseCellularTipDialog
import musicplayer.musicapp.playmusic.mp3player.ui.lyrics.LyricsExistDialog
import musicplayer.musicapp.playmusic.mp3player.ui.main.BottomPlayerVew
import musicplayer.musicapp.playmusic.mp3player.ui.playlist.PlaylistHeaderView2
import musicplayer.musicapp.playmusic.mp3player.ui.scan.SongScanActivity
import musicplayer.musicapp.playmusic.mp3player.view.FeaturedComponentView
import musicplayer.musicapp.playmusic.mp3player.view.SelectedAllHeader
import errors.DefaultErrorHandler
import strings.StringDecoder
import com.inmobi.media.l4_2
import com.google.android.play.core.appupdate.d_2

/**
 * one instance serves one target and one kind, as in ClickDispatcher2(this, 0) from
 * ClearQueueDialog2.
 */
class ClickDispatcher2(
    val target: Any,
    val kind: Int,
) : View.OnClickListener {

    override fun onClick(clicked: View?) {

        // kinds 0 to 18 are matched explicitly; any other value, negative ones included, reaches
        // else and is treated as a DeleteSongTrashDialog.
        when (kind) {

            // ClearQueueDialog2 confirm button
            0 -> {
                val dialog = target as ClearQueueDialog2
                // the callback runs before dismissal because the dialog's onDestroyView clears
                // onConfirm.
                dialog.onConfirm?.invoke(true)
                dialog.dismissSafely()
            }

            // SongScanActivity
            1 -> {
                val activity = target as SongScanActivity
                val current = activity.scanPresenter
                // with no presenter yet, builds a chain from a ScanTask for this activity, applies
                // the two AppSchedulers values, subscribes BackupLogger with
                // DefaultErrorHandler.errorConsumer, and registers the subscription with
                // VallaVexHandler for the activity.
                if (current == null) {
                    SharedHelpers.logEvent(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                    val task = ScanTask(activity, 0)
                    val flowResult = m_2(task)
                    val observed = flowResult.k(AppSchedulers.getMainThreadScheduler())
                    val delivered = observed.f(AppSchedulers.mainThread())
                    val backupLogger = BackupLogger(activity)
                    val subscription = delivered.g(backupLogger, DefaultErrorHandler.errorConsumer)
                    StringDecoder.decode("", "")
                    VallaVexHandler.register(activity, subscription)
                } else {
                    val state = current.state
                    // only state 2 finishes the activity; any other state leaves the click without
                    // effect.
                    if (state == 2) {
                        activity.finish()
                    }
                }
            }

            // TimerStatusDialog: applies the picked time
            2 -> {
                val dialog = target as TimerStatusDialog
                val category = StringDecoder.decode("", "")
                val tag: String
                val event: String
                // isTimerSet picks the decoder arguments for the logged event; logging happens
                // before the picker is read.
                if (dialog.isTimerSet) {
                    tag = ""
                    event = ""
                } else {
                    tag = ""
                    event = ""
                }
                SharedHelpers.logEvent(category, StringDecoder.decode(tag, event))
                val binding = dialog.binding!!
                val timePicker = binding.timePicker
                // the raw time is saved first, then formatted, and both the raw and formatted
                // values go to applyTimer.
                val selectedTime = timePicker.getTime()
                dialog.saveTime(selectedTime)
                val duration = dialog.formatDuration(selectedTime)
                dialog.applyTimer(selectedTime, duration)
            }

            // DorveLioDialog
            3 -> {
                val dialog = target as DorveLioDialog
                PlayerActionStatics.setPlaylist(StringDecoder.decode("", ""))
                SharedHelpers.logEvent(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                val owner = dialog.requireActivity()
                StringDecoder.decode("", "")
                // launched in the activity's lifecycleScope rather than the dialog's, so PlayTask
                // keeps running after the dismissal on the next line and stops only with the
                // activity's lifecycle.
                owner.lifecycleScope.launch(block = PlayTask(dialog))
                dialog.dismissSafely()
            }

            // FeaturedComponentView
            4 -> {
                FeaturedComponentView.handlePlayFeaturedComponentClicked(target as FeaturedComponentView)
            }

            // SelectedAllHeader
            5 -> {
                val header = target as SelectedAllHeader
                val binding = header.binding
                // toggling before reading isChecked gives the listener the new state; an unchecked
                // box passes true.
                binding.checkAll.toggle()
                val listener = header.onCheckedListener
                listener?.invoke(binding.checkAll.isChecked)
            }

            // FeedbackFragment
            6 -> {
                val fragment = target as FeedbackFragment
                // a detached fragment has no activity, and then nothing happens.
                fragment.getActivity()?.finish()
            }

            // FaqAnswerEqualizerView
            7 -> {
                val view = target as FaqAnswerEqualizerView
                val context = view.context
                val intent = Intent(context, EqualizerActivityV2::class.java)
                context.startActivity(intent)
            }

            // EqualizerPresetView
            8 -> {
                val presetView = target as EqualizerPresetView
                // the clicked view must be non-null and carry a String tag, or this throws. The
                // previous selection is cleared before the new one is set, so this path leaves at
                // most one preset view selected.
                val tag = clicked!!.tag as String
                val previous = presetView.selectedView
                previous?.setSelected(false)
                presetView.selectedView = clicked
                clicked.setSelected(true)
                val listener = presetView.itemClickListener
                listener?.onItemClick(tag)
            }

            // LyricsExistDialog
            9 -> {
                val dialog = target as LyricsExistDialog
                dialog.dismissSafely()
            }

            // BRExecutingActivity
            10 -> {
                val activity = target as BRExecutingActivity
                activity.onBackRequested()
            }

            // BackupCloudTipsDialog
            11 -> {
                val dialog = target as BackupCloudTipsDialog
                SharedHelpers.logEvent(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                dialog.dismissSafely()
            }

            // RestoreDeleteConfirmDialog
            // starts the delete task when none is running and the network is connected, then dismisses
            12 -> {
                val dialog = target as RestoreDeleteConfirmDialog
                SharedHelpers.logEvent(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                val vm = dialog.viewModel
                val coordinator = vm.deleteState
                val scope = vm.viewModelScope
                val job = coordinator.collectJob
                // a new delete starts only when no job exists or the last one has finished; while
                // one is active the click just dismisses. totalCount adds files and playlists, so
                // 3 files and 2 playlists give 5, and 0 starts nothing.
                if (job == null || !job.isActive) {
                    val selection = vm.selection.value
                    val ids = selection.selectedPlaylistUuids
                    val names = selection.selectedFileNames
                    val totalCount = names.size + ids.size
                    if (totalCount != 0) {
                        val app = AppContextHolder.instance
                        if (app == null) {
                            // without an application instance the outcome is reported as Cancelled
                            // instead of starting work.
                            coordinator.eventFlow.tryEmit(RestoreDeleteCoordinator.DeleteOutcome.Cancelled)
                        } else {
                            val connectivityManager = app
                                .applicationContext
                                .getSystemService(StringDecoder.decode("", "")) as ConnectivityManager
                            val networkInfo = connectivityManager.activeNetworkInfo
                            // activeNetworkInfo is null when there is no active network; any state
                            // other than connected also ends in Cancelled.
                            if (networkInfo != null && networkInfo.isConnected) {
                                // the running flag is reset and pendingRequest set to Span(0,
                                // totalCount) before launching, so the new job starts from that
                                // range.
                                coordinator.running.set(false)
                                coordinator.pendingRequest.value = RestoreDeleteCoordinator.Span(0, totalCount)
                                val state = vm.restoreState.value
                                // selected ids or names that are missing from the current restore
                                // state are dropped, so the two lists together can hold fewer than
                                // totalCount items.
                                val filteredPlaylists = state.playlists.filter { item ->
                                    ids.contains(item.uuid)
                                }
                                val filteredSongs = state.songs.filter { item ->
                                    names.contains(item.fileName)
                                }
                                // stored so the next click sees an active job and does not start a
                                // second one.
                                coordinator.collectJob = scope.launch(
                                    block = RequestDeleteLambda(filteredPlaylists, coordinator, totalCount, filteredSongs)
                                )
                            } else {
                                coordinator.eventFlow.tryEmit(RestoreDeleteCoordinator.DeleteOutcome.Cancelled)
                            }

                        }
                    }
                }
                dialog.dismissSafely()
            }

            // UseCellularTipDialog
            13 -> {
                val dialog = target as UseCellularTipDialog
                val isHandled = dialog.isHandled
                // isHandled makes the action run once; a second click neither logs nor dismisses.
                // isConfirmed is set before dismissSafely, so it is already true when dismissal
                // runs.
                if (!isHandled) {
                    dialog.isHandled = true
                    dialog.isConfirmed = true
                    val urlHolder = dialog.pendingUrl
                    val url = urlHolder.value
                    if (url != null) {
                        // pendingUrl's value becomes the first logEvent argument only when it is
                        // non-null.
                        SharedHelpers.logEvent(url, StringDecoder.decode("", ""))
                    }
                    dialog.dismissSafely()
                }
            }

            // BottomPlayerVew
            14 -> {
                val playerView = target as BottomPlayerVew
                // an implicit intent limited to one package by setPackage; if no activity there
                // handles it, startActivity throws ActivityNotFoundException and the log call
                // after it is skipped.
                val intent = Intent(StringDecoder.decode("", "")).apply {
                    setPackage(StringDecoder.decode("", ""))
                }
                playerView.getContext().startActivity(intent)
                SharedHelpers.logEvent(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            }

            // PlaylistHeaderView2
            // shows the options popup below the header image
            15 -> {
                val headerView = target as PlaylistHeaderView2
                SharedHelpers.logEvent(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                val ctx = headerView.context
                val menu = MenuDialog(ctx)
                menu.setLayoutRes(2131689488)
                menu.anchor = headerView
                // the popup content is measured with an unspecified spec before showing, because
                // its width is needed for the offset below.
                val dimensions = ViewUtils.measureUnspecified(menu.contentView)
                val binding = headerView.binding
                val root = binding.root
                val thirdImageView = binding.thirdImage
                // 8388613 is Gravity.END in both branches. In RTL both offsets come from d_2.r
                // with 10 and 8; in LTR the x offset is minus the measured width, dimensions[0],
                // and the y offset comes from d_2.r(8).
                if (ViewUtils.isRtl(root)) {
                    val endMargin = d_2.r(10)
                    val topMargin = d_2.r(8)
                    menu.showAsDropDown(thirdImageView, endMargin, topMargin, 8388613)
                } else {
                    val xOffset = -dimensions[0]
                    val yOffset = d_2.r(8)
                    menu.showAsDropDown(thirdImageView, xOffset, yOffset, 8388613)
                }
            }

            // GalleryFragment
            16 -> {
                val fragment = target as GalleryFragment
                // reloading is set to true before setRefreshing(false) is called.
                fragment.reloading = true
                fragment.setRefreshing(false)
            }

            // l4_2
            17 -> {
                l4_2.a(target as l4_2, clicked)
            }

            // NowPlayingFragmentV2
            // navigates by the current song's artist id when a song is set
            18 -> {
                val fragment = target as NowPlayingFragmentV2
                // the song is checked once and read again with !!, and a fragment without an
                // activity throws at activity!!.
                if (fragment.currentSong != null) {
                    SharedHelpers.logEvent(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                    val activity = fragment.getActivity()
                    val song = fragment.currentSong!!
                    val artistId = song.artistId
                    AppNavigator.openAlbumDetail(activity!!, artistId)
                }
            }

            // DeleteSongTrashDialog
            else -> {
                val dialog = target as DeleteSongTrashDialog
                // a missing count reads as 1. Above 1000 a toast is shown and the dialog dismissed
                // without setting confirmed or calling the callback, so 1001 only shows the toast
                // while 1000 confirms. On the confirm path confirmed is set before the callback
                // runs and the dialog is dismissed.
                val count = dialog.arguments?.getInt(DeleteSongTrashDialog.KEY_COUNT, 1) ?: 1
                if (count > 1000) {
                    val context = dialog.getContext()
                    val msg = dialog.getString(2131952599, StringDecoder.decode("", ""))
                    val toast = ToastCompat.e(true, context!!, false, msg)
                    toast.g()
                    dialog.dismissSafely()
                } else {
                    dialog.confirmed = true
                    val callback = dialog.callback
                    callback?.onConfirm()
                    dialog.dismissSafely()
                }
            }
        }
    }
}
