/*
 * Routes click events from several unrelated screens through one View.OnClickListener: the
 * constructor stores a target object and an action index, and onClick casts the target to the type
 * that index expects and runs that screen's behaviour. Each branch works only on its own target,
 * so a mismatched index and target fails with a ClassCastException at click time. Any index
 * outside 0 to 12 falls to the last branch, which treats the target as a now-playing fragment.
 * Several branches log an analytics event, and some hand work to TaskRunner, a coroutine scope or
 * an RxJava chain.
 */
package app.ui.dialog

import actions.PlayerTask
import albums.AlbumClickTask
import analytics.EventTracker as EventLogger
import android.content.Intent
import android.os.Build
import android.view.View
import android.view.animation.Animation
import android.view.animation.CycleInterpolator
import android.view.animation.TranslateAnimation
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.lifecycle.lifecycleScope
import callbacks.CoverCallback
import clicks.ViewClickAction
import com.google.android.material.textfield.j_2
import com.google.android.play.core.appupdate.d_2
import consumers.ErrorConsumer
import app.cover2.ChangeCoverLauncher
import dev.android.player.framework.utils.statics.PlayerActionStatics
import dispatch.IndexedCallback
import app.hidden.ui.HiddenSongsDialog
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.Locale
import kotlinx.coroutines.launch
import musicplayer.musicapp.playmusic.mp3player.ui.edit.EditSongFragment
import musicplayer.musicapp.playmusic.mp3player.ui.lyrics.LyricsSearchFragment
import musicplayer.musicapp.playmusic.mp3player.ui.main.BottomPlayerVew
import musicplayer.musicapp.playmusic.mp3player.ui.main.upgrade.UpgradeCheckerProxy
import musicplayer.musicapp.playmusic.mp3player.ui.main.upgrade.UpgradeDialog
import musicplayer.musicapp.playmusic.mp3player.ui.manager.AddSongToPlaylistActivity
import musicplayer.musicapp.playmusic.mp3player.ui.playlist.CreatePlaylistDialog2
import musicplayer.musicapp.playmusic.mp3player.ui.playlist.PlaylistHeaderView2
import musicplayer.musicapp.playmusic.mp3player.ui.playlist.PlaylistIdCallable
import musicplayer.musicapp.playmusic.mp3player.ui.playlist.PlaylistSelectConsumer
import musicplayer.musicapp.playmusic.mp3player.ui.recyclebin.ui.RecycleBinActivity
import musicplayer.musicapp.playmusic.mp3player.ui.recyclebin.ui.RecycleBinAdapter
import musicplayer.musicapp.playmusic.mp3player.view.RecommendAlbumsComponentView
import app.nav.AppNavigator
import app.nowplaying.NowPlayingRectBaseFragment
import player.PlayerState
import app.dispatch10.SongsHeaderView
import strings.StringDecoder
import disposables.DisposableBinder
import app.async.TaskRunner

// Handles clicks for several screens; the action index selects the target's behaviour.
class ClickDispatcher(val target: Any, val action: Int) : View.OnClickListener {

    override fun onClick(view: View) {
        when (action) {
            0 -> {
                val dialog = target as NotificationAccessDialog
                val activity = dialog.activity
                // Request the permission only when a rationale should be shown; otherwise open the system settings.
                if (activity == null || Build.VERSION.SDK_INT < 33 ||
                    !ActivityCompat.shouldShowRequestPermissionRationale(activity, StringDecoder.decode("", ""))
                ) {
                    // Set before leaving the app so NotificationAccessDialog.onResume knows to
                    // re-check notification access when the user returns.
                    dialog.awaitingSettingsReturn = true
                    val context = dialog.binding3!!.button.context
                    val intent = Intent()
                    // The first attempt carries four extras. If starting it throws, the same
                    // intent is reused with another action and one more extra, and a second
                    // failure is only printed.
                    try {
                        intent.action = StringDecoder.decode("", "")
                        intent.putExtra(StringDecoder.decode("", ""), context.packageName)
                        intent.putExtra(StringDecoder.decode("", ""), context.applicationInfo.uid)
                        intent.putExtra(StringDecoder.decode("", ""), context.packageName)
                        intent.putExtra(StringDecoder.decode("", ""), context.applicationInfo.uid)
                        context.startActivity(intent)
                    } catch (e: Exception) {
                        intent.action = StringDecoder.decode("", "")
                        intent.putExtra(StringDecoder.decode("", ""), context.packageName)
                        try {
                            context.startActivity(intent)
                        } catch (ignored: Exception) {
                            ignored.printStackTrace()
                        }
                    }
                } else {
                    // settingsLauncher uses the RequestPermission contract, so the grant or denial
                    // arrives in the dialog's PermissionResultCallback rather than here.
                    dialog.settingsLauncher.launch(StringDecoder.decode("", ""))
                }
            }
            1 -> {
                val holder = target as RecommendAlbumsComponentView.AlbumAdapter.AlbumViewHolder
                TaskRunner.run(AlbumClickTask(holder))
                EventLogger.log(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            }
            2 -> {
                val headerView = target as SongsHeaderView
                // The header refreshes its source before the optional listener is told, so the
                // listener sees the refreshed state.
                headerView.refreshSource(true)
                headerView.headerClickListener?.onHeaderClick()
            }
            3 -> {
                val dialog = target as HiddenSongsDialog
                // Runs in the dialog's lifecycleScope, so the suspend work is cancelled if the
                // dialog's lifecycle is destroyed.
                dialog.lifecycleScope.launch { dialog.handleActionClick() }
            }
            4 -> {
                val fragment = target as EditSongFragment
                val song = fragment.editedSong
                // Does nothing until the fragment has a song to edit.
                if (song != null) {
                    ChangeCoverLauncher(fragment.activity).launch(song, CoverCallback(fragment))
                }
            }
            5 -> (target as j_2).u()
            6 -> (target as ViewClickAction).invoke(view)
            7 -> {
                val fragment = target as LyricsSearchFragment
                // Walks back through the web view's history first and closes the parent dialog
                // only when there is no page to return to.
                if (fragment.binding!!.webView.canGoBack()) {
                    fragment.binding!!.webView.goBack()
                } else {
                    fragment.closeParentDialog()
                }
            }
            8 -> {
                val binding = (target as BottomPlayerVew).binding
                // Ignored while no song is loaded (id 0 or below). The icon is switched at once
                // from the current state, before the queued PlayerTask takes effect.
                if (PlayerState.currentSongId > 0L) {
                    if (PlayerState.isPlaying) {
                        EventLogger.log(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                        binding.playButton.setImageResource(2131231326)
                    } else {
                        // The action source is recorded only on the branch taken while playback is
                        // stopped.
                        PlayerActionStatics.setActionSource(StringDecoder.decode("", ""))
                        EventLogger.log(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                        binding.playButton.setImageResource(2131231333)
                    }
                    TaskRunner.run(PlayerTask(16))
                }
            }
            9 -> {
                val dialog = target as UpgradeDialog
                EventLogger.log(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                // Marked before the upgrade starts so the dialog can tell this exit apart from a
                // plain dismissal.
                dialog.dismissedHandled = true
                UpgradeCheckerProxy.startUpgrade(view.context, dialog.lifecycleScope, true, IndexedCallback(dialog, 5))
            }
            10 -> {
                val dialog = target as CreatePlaylistDialog2
                // A null text becomes an empty string, and surrounding spaces are trimmed before
                // the checks below.
                val name = dialog.binding!!.editText.text?.trim()?.toString() ?: ""
                val existingNames = dialog.existingNames
                val lowerName = name.lowercase(Locale.getDefault())
                // The lowercased name is matched against existingNames, so "Rock" clashes with an
                // entry stored as "rock". The duplicate check runs before the length check.
                if (existingNames.contains(lowerName)) {
                    val duplicateTip = dialog.binding!!.messageView
                    // The first duplicate click only reveals the tip, and later clicks shake it
                    // sideways with three cycles over 500 ms.
                    if (duplicateTip.visibility == View.VISIBLE) {
                        val tip = dialog.binding!!.messageView
                        val animation: Animation = TranslateAnimation(0.0f, d_2.q(4.0f), 0.0f, 0.0f)
                        animation.interpolator = CycleInterpolator(3.0f)
                        animation.duration = 500L
                        tip.startAnimation(animation)
                    } else {
                        dialog.binding!!.messageView.visibility = View.VISIBLE
                    }
                } else if (name.length > 40) {
                    val inputLayout = dialog.binding!!.container
                    val animation: Animation = TranslateAnimation(0.0f, d_2.q(4.0f), 0.0f, 0.0f)
                    animation.interpolator = CycleInterpolator(3.0f)
                    animation.duration = 500L
                    inputLayout.startAnimation(animation)
                } else {
                    val nameEdit = dialog.binding!!.editText
                    nameEdit.requestFocus()
                    (nameEdit.context.getSystemService(StringDecoder.decode("", "")) as InputMethodManager)
                        .toggleSoftInput(0, 2)
                    val activity = dialog.requireActivity()
                    // Pending songs go into the new playlist only when the dialog was opened from
                    // the songs list, the queue or multi-select.
                    val addPendingSongs = dialog.from == CreatePlaylistDialog2.FROM_SONGS ||
                        dialog.from == CreatePlaylistDialog2.FROM_QUEUE ||
                        dialog.from == CreatePlaylistDialog2.FROM_MULTI_SELECT
                    // The playlist is created on the io scheduler and the result or error is
                    // delivered on the main thread.
                    val observer = Single.fromCallable(PlaylistIdCallable(dialog, name, addPendingSongs))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(PlaylistSelectConsumer<Any>(dialog, activity, name), ErrorConsumer(activity, dialog, 3))
                    // The subscription is tied to the dialog so it can be disposed along with it.
                    DisposableBinder.bind(dialog, observer)
                }
            }
            11 -> {
                val headerView = target as PlaylistHeaderView2
                EventLogger.log(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                val playList = headerView.playList
                // No-op when the header has no playlist yet.
                if (playList != null) {
                    AddSongToPlaylistActivity.start(headerView.context, playList.id, false)
                }
            }
            12 -> {
                val activity = target as RecycleBinActivity
                // Select all unless the list is empty or every item is already selected.
                val selectAll = activity.adapter.items.isNotEmpty() &&
                    !activity.adapter.items.all { it.selected }
                activity.binding.selectAll.isChecked = selectAll
                val adapter = activity.adapter
                for (item in adapter.items) {
                    item.selected = selectAll
                }
                // The selection payload lets the adapter rebind only the selection state of each
                // row instead of the whole row.
                adapter.notifyItemRangeChanged(0, adapter.items.size, RecycleBinAdapter.SelectionPayload(selectAll))
                activity.updateToolbarTitle()
                val event = StringDecoder.decode("", "")
                EventLogger.log(
                    event,
                    if (selectAll) StringDecoder.decode("", "") else StringDecoder.decode("", ""),
                )
            }
            else -> {
                // Any unlisted action index lands here. Navigation happens only when the
                // fragment's context is an AppCompatActivity, which also skips a detached fragment
                // with a null context.
                val context = (target as NowPlayingRectBaseFragment).context
                val activity = context as? AppCompatActivity
                if (activity != null) {
                    AppNavigator.open(activity)
                }
            }
        }
    }
}
