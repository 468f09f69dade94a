/*
 * Routes clicks from many screens through one listener class. The integer kind picks the branch,
 * and the target is cast to the type that branch expects. Most branches log an analytics event and
 * then navigate, dismiss a dialog or call into the target. The cloud backup branch checks backup
 * state, connectivity, Play services and sign-in, in that order, before opening a stack of
 * activities. A small helper opens the system app-details screen for this package.
 */
package app.callbacks2

import app.dispatch4.CallbackAdapter
import albums.AlbumsHeaderView
import analytics.EventTracker as EventLogger
import android.content.Intent
import android.net.ConnectivityManager
import android.net.Uri
import android.view.View
import android.widget.toast.ToastCompat
import androidx.appcompat.app.AppCompatActivity
import app.backup.BackupFileUtils
import app.coroutines.CoroutineLauncher
import app.cover2.ChangeCoverLauncher
import app.album.more.DorveLioDialog
import app.album.more.PlayNextTask
import app.deletesong.DeleteSongDialog
import dev.android.player.framework.data.model.PlayList
import app.backup3.GoogleDriveManager
import app.feedback.ui.FeedbackFragment
import functions.Callback1
import app.gallery.GalleryFragment
import app.cache.CommonUtils
import musicplayer.musicapp.playmusic.mp3player.ui.backup.activity.BRActivity
import musicplayer.musicapp.playmusic.mp3player.ui.backup.activity.BRExecutingActivity
import musicplayer.musicapp.playmusic.mp3player.ui.backup.activity.BackupSelectorActivity
import musicplayer.musicapp.playmusic.mp3player.ui.backup.dialog.BackupCloudTipsDialog
import musicplayer.musicapp.playmusic.mp3player.ui.backup.dialog.RestoreFailDialog
import musicplayer.musicapp.playmusic.mp3player.ui.edit.EditAlbumFragment
import musicplayer.musicapp.playmusic.mp3player.ui.faq.FAQActivity
import musicplayer.musicapp.playmusic.mp3player.ui.lyrics.LyricsExistDialog
import musicplayer.musicapp.playmusic.mp3player.ui.main.MainActivity
import musicplayer.musicapp.playmusic.mp3player.ui.manager.ListManagerActivity
import musicplayer.musicapp.playmusic.mp3player.ui.playlist.PlaylistHeaderView2
import musicplayer.musicapp.playmusic.mp3player.ui.settings.SettingsActivity
import musicplayer.musicapp.playmusic.mp3player.ui.settings.SettingsCrossfadeSwitchView
import musicplayer.musicapp.playmusic.mp3player.ui.settings.SettingsSwitchView
import musicplayer.musicapp.playmusic.mp3player.view.LastAddedComponentView
import musicplayer.musicapp.playmusic.mp3player.view.RecommendArtistsComponentView
import app.nav.AppNavigator
import app.rate.RateAskDialog
import app.dispatch6.DispatchSupplier
import app.bootstrap.ScanHelper
import scheduling.BackgroundDispatcher
import app.songs.SongsFragment
import app.sort.dialog.SortDialogFragment
import app.sort.dialog.SortOptions
import strings.StringDecoder
import app.helpers.TaggedCallback

/**
 * Click listener whose behaviour is selected by [kind]; [target] is the object the click acts on.
 */
class ViewClickDispatcher(
    val target: Any,
    val kind: Int,
) : View.OnClickListener {

    /**
     * The cast happens on each click, so a target that does not match its kind fails only when
     * clicked. Any kind above 18, and any negative kind, falls through to dismissing a
     * DeleteSongDialog.
     */
    override fun onClick(v: View) {
        when (kind) {
            0 -> (target as Callback1).invoke(v)

            1 -> SettingsCrossfadeSwitchView.shakeOrToggle(target as SettingsCrossfadeSwitchView)

            2 -> {
                val view = target as SettingsSwitchView
                // Clicking the whole row is forwarded as a click on its toggle, so the toggle's
                // own listeners run exactly as if it were tapped directly.
                view.binding.toggle.performClick()
            }

            3 -> {
                val dialog = target as DorveLioDialog
                EventLogger.logEvent(
                    StringDecoder.decode("", ""),
                    StringDecoder.decode("", "")
                )
                // The play-next work is launched on the background dispatcher in the dialog's view
                // lifecycle scope. The dialog is dismissed right away without waiting for the
                // task.
                CoroutineLauncher.launch(
                    CommonUtils.getLifecycleScope(dialog.viewLifecycleOwner),
                    BackgroundDispatcher,
                    null,
                    { PlayNextTask(dialog).run() },
                    2
                )
                dialog.dismiss()
            }

            4 -> {
                val v1 = target as LastAddedComponentView
                val ctx = v1.context
                // This is a hard cast: a view whose context is not an AppCompatActivity throws
                // here, before the event is logged.
                AppNavigator.openPlaylistDetail(ctx as AppCompatActivity, PlayList.LAST_ADDED)
                EventLogger.logEvent(
                    StringDecoder.decode("", ""),
                    StringDecoder.decode("", "")
                )
            }

            5 -> {
                val v1 = target as RecommendArtistsComponentView
                val ctx = v1.context
                (ctx as? MainActivity)?.selectTab(3)
                EventLogger.logEvent(
                    StringDecoder.decode("", ""),
                    StringDecoder.decode("", "")
                )
            }

            6 -> {
                val v1 = target as FeedbackFragment
                try {
                    // The draft text is saved before submitting. A null listener sends nothing, a
                    // null path list becomes empty, and the reasons are copied into a new list.
                    // The catch also swallows a null binding.
                    val et = v1.binding!!.feedbackInput.text.toString()
                    v1.draftText = et
                    v1.listener?.onSubmit(et, v1.adapter.paths ?: emptyList(), ArrayList(v1.style.reasons))
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                }
            }

            7 -> {
                val v1 = target as RateAskDialog
                // A null callback skips both events and the FAQ screen, but the dialog is still
                // dismissed.
                v1.callback?.let { callback ->
                    EventLogger.logEvent(
                        StringDecoder.decode("", ""),
                        StringDecoder.decode(
                            "",
                            ""
                        ) + callback.source + StringDecoder.decode("", "")
                    )
                    EventLogger.logEvent(
                        StringDecoder.decode("", ""),
                        StringDecoder.decode("", "")
                    )
                    FAQActivity.start(callback.activity)
                }
                v1.dismiss()
            }

            8 -> {
                val v1 = target as EditAlbumFragment
                // With no original album nothing happens. Otherwise the cover chooser reports back
                // through a CallbackAdapter wrapping this fragment.
                v1.originalAlbum?.let { cb ->
                    ChangeCoverLauncher(v1.activity).launch(cb, CallbackAdapter(v1))
                }
            }

            9 -> {
                val v1 = target as AlbumsHeaderView
                val int = Intent(v1.context, ListManagerActivity::class.java)
                int.putExtra(StringDecoder.decode("", ""), 1)
                v1.context.startActivity(int)
                EventLogger.logEvent(
                    StringDecoder.decode("", ""),
                    StringDecoder.decode("", "")
                )
            }

            10 -> {
                val v1 = target as SongsFragment
                val sort = v1.childFragmentManager
                val sortSt = v1.sortStatus
                val sortOp = SortOptions()
                val sortLi = SongsFragment.SortMenu.SortListenerAdapter(v1)
                // The sort dialog opens with the fragment's current sort status and fresh options.
                // The chosen order is reported through a listener adapter bound to the fragment.
                SortDialogFragment.show(sort, sortSt, sortOp, sortLi)
            }

            11 -> {
                val v1 = target as LyricsExistDialog
                EventLogger.logEvent(
                    StringDecoder.decode("", ""),
                    StringDecoder.decode("", "")
                )
                // The callback runs before dismissal, and a null callback just dismisses.
                v1.callback?.invoke()
                v1.dismiss()
            }

            12 -> {
                val activity = target as BRExecutingActivity
                // The extra log line is written only when a status message exists. finishBatch
                // runs either way.
                activity.statusMessage?.let {
                    activity.logEvent(it + StringDecoder.decode("", ""))
                }
                activity.finishBatch()
            }

            13 -> {
                val view = target as BackupSelectorActivity
                // The click acts like back: with search showing, it returns to the main content.
                // Only a real exit logs the event and finishes.
                if (view.binding.searchView.visibility == View.VISIBLE) {
                    view.showMainContent()
                } else {
                    EventLogger.logEvent(
                        StringDecoder.decode("", ""),
                        StringDecoder.decode("", "")
                    )
                    view.finish()
                }
            }

            14 -> {
                val v1 = target as DispatchSupplier
                v1.invoke()
            }

            15 -> {
                val v1 = target as BackupCloudTipsDialog
                EventLogger.logEvent(
                    text.TextConcat.concat(
                        "",
                        "",
                        StringDecoder.decode("", ""),
                        "", ""
                    ), StringDecoder.decode("", "")
                )
                // The event is already logged by this point. A busy backup returns silently, with
                // no toast, and leaves the dialog open.
                if (BackupFileUtils.isBackupBusy(v.context)) return
                val cm = v.context.applicationContext
                    .getSystemService(StringDecoder.decode("", "")) as ConnectivityManager
                val info = cm.activeNetworkInfo
                // A missing or disconnected network only shows a toast, and the dialog stays open.
                if (info == null || !info.isConnected) {
                    ToastCompat.makeMessage(
                        true,
                        v.context,
                        false,
                        v1.getString(2131952103)
                    ).show()
                } else {
                    // Without Play services a toast is shown and the dialog stays open.
                    if (!GoogleDriveManager.isPlayServicesAvailable(v.context)) {
                        ToastCompat.makeText(
                            v.context,
                            2131952063,
                            false
                        ).show()
                        return
                    }
                    // A signed-in account with a pending scope check goes to the backup selector.
                    // Otherwise the flow goes to the backup/restore screen.
                    if (GoogleDriveManager.isSignedIn && GoogleDriveManager.scopeCheckPending) {
                        EventLogger.logEvent(
                            StringDecoder.decode("", ""),
                            StringDecoder.decode("", "")
                        )
                        v1.context?.let { ctx ->
                            val settings = Intent(ctx, SettingsActivity::class.java)
                                .putExtra(StringDecoder.decode("", ""), true)
                            val backup = Intent(ctx, BRActivity::class.java)
                                .putExtra(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                            val detail = Intent(ctx, BackupSelectorActivity::class.java)
                            // startActivities builds a back stack: the selector is on top, and
                            // back returns through the backup screen to settings.
                            ctx.startActivities(arrayOf(settings, backup, detail))
                        }
                        // Dismissal happens even when the dialog has no context and no activity
                        // was started.
                        v1.dismiss()
                    } else {
                        EventLogger.logEvent(
                            StringDecoder.decode("", ""),
                            StringDecoder.decode("", "")
                        )
                        v1.context?.let { ctx ->
                            val settings = Intent(ctx, SettingsActivity::class.java)
                                .putExtra(StringDecoder.decode("", ""), true)
                            val restore = Intent(ctx, BRActivity::class.java)
                            restore.putExtra(StringDecoder.decode("", ""), true)
                            restore.putExtra(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                            // Settings stays beneath the backup/restore screen, so back from it
                            // lands in settings.
                            ctx.startActivities(arrayOf(settings, restore))
                        }
                        v1.dismiss()
                    }
                }
            }

            16 -> {
                val v1 = target as RestoreFailDialog
                // The dialog is dismissed first, then a new scan starts.
                v1.dismiss()
                ScanHelper.startScan()
            }

            17 -> {
                val v1 = target as PlaylistHeaderView2
                v1.setPlayingState(true)
            }

            18 -> {
                val v2 = target as GalleryFragment
                val activity = v2.hostActivity
                // A null host activity throws here. The package URI points the settings screen at
                // this app.
                val uri = Uri.parse("package:" + activity!!.getPackageName())
                h0Start(activity, uri)
            }

            else -> (target as DeleteSongDialog).dismiss()
        }
    }

    /**
     * Opens the system app-details settings screen for the given URI. The request code 14 comes
     * back to the activity's onActivityResult.
     */
    private fun h0Start(activity: AppCompatActivity, uri: Uri) {
        activity.startActivityForResult(
            Intent("android.settings.APPLICATION_DETAILS_SETTINGS", uri),
            14
        )
    }
}
