/*
 * Routes a click to one of many screens by the integer actionId, casting the untyped target to the
 * type that branch expects. Each branch reads state off its target, often logs an event through
 * SharedHelpers.logEvent, and then navigates, launches work, updates shared state or dismisses a
 * dialog. The actionId and target type must be paired correctly when the listener is built,
 * because a mismatch only shows up as a ClassCastException at click time. Most branches act
 * directly on the target; branch 0 queries MediaStore before writing a system setting, and branch
 * 12 retries a compare-and-set on a view model flow.
 */
package app.ui.click

import android.app.Activity
import android.content.ContentResolver
import android.content.ContentUris
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.database.Cursor
import android.media.RingtoneManager
import android.net.Uri
import android.os.Handler
import android.provider.MediaStore
import android.provider.Settings
import android.view.View
import android.widget.toast.ToastCompat
import androidx.appcompat.app.AppCompatActivity
import app.album.more.AddToQueueTask
import app.album.more.DorveLioDialog
import app.bootstrap.ScanHelper
import app.cache.CommonUtils
import app.coroutines.CoroutineLauncher
import threading.WorkDispatchers
import app.dispatch10.ComponentPlayAction
import app.dispatch6.DispatchSupplier
import app.dispatch8.DialogHelper
import text.TextConcat
import events.TaskExecutor
import sets.CollectionHelpers
import app.collections2.SetOperations
import app.deletesong.DeleteSongDialog
import app.flutter.DeferredTask
import app.nav.AppNavigator
import app.prefs.FileLogger
import app.rate.RateAskDialog
import app.scheduler.util.AppHelper
import app.typeface.SharedHelpers
import strings.StringDecoder
import musicplayer.musicapp.playmusic.mp3player.R
import musicplayer.musicapp.playmusic.mp3player.ui.backup.RestoreFilePicker
import musicplayer.musicapp.playmusic.mp3player.ui.backup.activity.BRActivity
import musicplayer.musicapp.playmusic.mp3player.ui.backup.activity.BRExecutingActivity
import musicplayer.musicapp.playmusic.mp3player.ui.backup.activity.BackupSelectorActivity
import musicplayer.musicapp.playmusic.mp3player.ui.backup.activity.RestoreSelectorActivity
import musicplayer.musicapp.playmusic.mp3player.ui.backup.dialog.RestoreFailDialog
import app.ui.clicks.StorageLessRecommenderDialog
import musicplayer.musicapp.playmusic.mp3player.ui.backup.fragment.RestoreCloudEmptyFragment
import musicplayer.musicapp.playmusic.mp3player.ui.directory.HiddenFilesActivity
import musicplayer.musicapp.playmusic.mp3player.ui.edit.DiscardChangeDialog
import musicplayer.musicapp.playmusic.mp3player.ui.guide.NewUserGuideActivity
import musicplayer.musicapp.playmusic.mp3player.ui.lyrics.LyricsNotFoundView
import musicplayer.musicapp.playmusic.mp3player.ui.playlist.PlaylistHeaderView2
import musicplayer.musicapp.playmusic.mp3player.view.FeaturedComponentView
import musicplayer.musicapp.playmusic.mp3player.view.RecommendArtistsComponentView
import musicplayer.musicapp.playmusic.mp3player.view.TopTrackComponentView
import musicplayer.musicapp.playmusic.mp3player.widget.PlayerOperateView
import dev.android.player.business.backup.model.BRMode
import dev.android.player.framework.data.model.PlayList
import dev.android.player.framework.utils.statics.PlayerActionStatics
import org.json.JSONObject
import java.util.HashSet

/**
 * Holds the target as Any and picks behavior by actionId; any id outside 0 to 17 falls to the else
 * branch, which expects a DeleteSongDialog.
 */
class DispatchingClickListener(val target: Any, val actionId: Int) : View.OnClickListener {

    /**
     * v may be null, but branches 10, 14 and 16 unwrap it with !!, so they need the clicked view
     * to be passed in.
     */
    override fun onClick(v: View?) {
        when (actionId) {
            0 -> {
                val cloudIndex = target as CloudIndex
                // Writing the default ringtone needs the write-settings permission; without it,
                // the else branch opens a settings screen instead of touching the ringtone.
                if (Settings.System.canWrite(cloudIndex.context)) {
                    SharedHelpers.logEvent(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                    cloudIndex.context?.let { context ->
                        context.contentResolver?.let { resolver: ContentResolver ->
                            val uri: Uri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
                            // Looks up the audio row matching the lazily computed song id; only
                            // the first matching row is read.
                            val cursor: Cursor? = resolver.query(uri, arrayOf(StringDecoder.decode("", "")), StringDecoder.decode("", ""), arrayOf(cloudIndex.songIdLazy.value), null)
                            if (cursor != null && cursor.moveToFirst()) {
                                // getColumnIndexOrThrow throws IllegalArgumentException if the
                                // projected column is missing from the cursor.
                                val columnIndex: Int = cursor.getColumnIndexOrThrow(StringDecoder.decode("", ""))
                                val songId: Int = cursor.getInt(columnIndex)
                                // The id is read as an Int and widened to Long, so id 42 yields
                                // the external audio URI with 42 appended as its last segment.
                                val contentUri: Uri = ContentUris.withAppendedId(uri, songId.toLong())
                                RingtoneManager.setActualDefaultRingtoneUri(cloudIndex.context, RingtoneManager.TYPE_RINGTONE, contentUri)
                                ToastCompat.b(cloudIndex.requireContext(), R.string.ringset_success).g()
                                SharedHelpers.logEvent(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                                // The dialog is dismissed only after a successful set; the no-row
                                // path shows a toast and leaves it open.
                                cloudIndex.dismiss()
                            } else {
                                // Assumes the fragment is still attached; a null context here
                                // throws.
                                val context: Context = cloudIndex.context!!
                                ToastCompat.e(
                                    true, context, false,
                                    context.resources.getText(R.string.ringset_fail)
                                ).g()
                            }
                            // Closes the cursor after either the success or the no-row path.
                            cursor?.close()
                        }
                    }
                } else {
                    cloudIndex.context?.let { context ->
                        try {
                            // Two intents are tried in turn; if the first cannot be started the
                            // second is attempted, and a failure of both is only printed.
                            val intent = Intent(StringDecoder.decode("", ""))
                            intent.data = Uri.parse(StringDecoder.decode("", "") + context.getPackageName())
                            context.startActivity(intent)
                        } catch (e: Exception) {
                            e.printStackTrace()
                            try {
                                val intent = Intent(StringDecoder.decode("", ""))
                                intent.data = Uri.parse(StringDecoder.decode("", "") + context.getPackageName())
                                context.startActivity(intent)
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                        // Logged whether or not either settings intent started.
                        SharedHelpers.logEvent(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                    }
                }
            }
            1 -> {
                val dialog = target as DorveLioDialog
                SharedHelpers.logEvent(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                // Queues the AddToQueueTask on the background dispatcher in the dialog's view
                // lifecycle scope, then dismisses without waiting for it.
                CoroutineLauncher.launch(CommonUtils.getLifecycleScope(dialog.viewLifecycleOwner), WorkDispatchers.background, null, { AddToQueueTask(dialog).run() }, 2)
                dialog.dismiss()
            }
            2 -> {
                val holder = target as FeaturedComponentView.FeaturedSongAdapter.SongViewHolder
                // Posts the play action with code 0, then records the playlist source and logs the
                // event.
                TaskExecutor.post(ComponentPlayAction(0, holder.owner, holder))
                PlayerActionStatics.setPlaylist(StringDecoder.decode("", ""))
                SharedHelpers.logEvent(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            }
            3 -> {
                val holder = target as RecommendArtistsComponentView.ArtistAdapter.ArtistViewHolder
                val view = holder.binding.root
                val context = view.context
                // Navigation only happens when the view's context is itself an Activity; otherwise
                // it is skipped but the event is still logged. A null artist falls back to id 0L.
                val activity = if (context is Activity) context else null
                activity?.let { activity ->
                    AppNavigator.openAlbumDetail(activity, holder.artist?.id ?: 0L)
                }
                SharedHelpers.logEvent(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            }
            4 -> {
                val view = target as TopTrackComponentView
                // Casts the view's context straight to AppCompatActivity, so a non-activity
                // context throws here.
                AppNavigator.openPlaylistDetail(view.context as AppCompatActivity, PlayList.TOP_TRACKS)
                SharedHelpers.logEvent(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            }
            5 -> {
                val view = target as PlayerOperateView
                // The guide key is marked pending and shown only when a listener is set; the
                // backward action below runs either way.
                view.listener?.let { listener ->
                    val key = StringDecoder.decode("", "")
                    listener.markPending(key)
                    listener.showGuide(key)
                }
                // Passes the left touch image as the view the backward action acts on.
                view.onBackward(view.binding.actionBinding.leftTouchImage)
                SharedHelpers.logEvent(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            }
            6 -> {
                val activity = target as HiddenFilesActivity
                // Closes the hidden-files screen.
                activity.finish()
            }
            7 -> {
                val dialog = target as RateAskDialog
                // When a callback exists, its tag is embedded in the logged value and DialogHelper
                // is asked for dialog 2 for its target; the dialog is dismissed in all cases.
                dialog.callback?.let { callback ->
                    SharedHelpers.logEvent(
                        StringDecoder.decode("", ""),
                        StringDecoder.decode("", "") + callback.tag + StringDecoder.decode("", "")
                    )
                    DialogHelper.showDialogFor(callback.target, 2)
                }
                dialog.dismiss()
            }
            8 -> {
                val dialog = target as DiscardChangeDialog
                dialog.dismiss()
            }
            9 -> {
                val activity = target as NewUserGuideActivity
                SharedHelpers.logEvent(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                // On the last page the guide ends; otherwise a boolean from the JSON config
                // decides whether to animate, and a missing config or key counts as false.
                if (activity.isLastPage()) {
                    activity.finishGuide()
                } else {
                    val cfg: JSONObject? = AppHelper.loadJsonConfig(activity)
                    if (cfg?.optBoolean(StringDecoder.decode("", ""), false) == true) {
                        // When not already animating, schedules DeferredTask code 4 after a delay
                        // in milliseconds taken from pagerLazy and starts the animation; a click
                        // during an animation skips straight to the next page.
                        if (!activity.isAnimating) {
                            val handler: Handler = activity.handlerLazy.value
                            val pager = activity.pagerLazy.value
                            handler.postDelayed(DeferredTask(activity, 4), pager.toLong())
                            activity.startGuideAnimation()
                        } else {
                            activity.showNextPage()
                        }
                    } else {
                        activity.showNextPage()
                    }
                }
            }
            10 -> {
                val view = target as LyricsNotFoundView
                // Forwards the clicked view with code 2; nothing happens when no listener is set.
                view.searchClickListener?.invoke(v!!, 2)
            }
            11 -> {
                val activity = target as BRExecutingActivity
                // Logs the status message with a suffix only when one exists, then starts
                // execution with false.
                activity.statusMessage?.let { msg: String ->
                    activity.logEvent(msg + StringDecoder.decode("", ""))
                }
                activity.startExecution(false)
            }
            12 -> {
                val activity = target as BackupSelectorActivity
                SharedHelpers.logEvent(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                val viewModel = activity.viewModel
                // Snapshots the displayed list once, so every retry of the loop below uses the
                // same playlists and songs.
                val state = viewModel.displayedListState.value
                val playlists = state.playlists
                val songs = state.songs
                // Collects ids of the displayed playlists and songs into sets for the set
                // arithmetic below.
                val playlistSet = HashSet<Long>(state.playlists.size).apply {
                    for (pl in playlists) add(pl.id)
                }
                val songSet = HashSet<Long>(songs.size).apply {
                    for (s in songs) add(s.id)
                }
                // Despite its name, gathers the song ids that playlistSongIds maps to each
                // displayed playlist; playlists without an entry add nothing.
                val selectedPlaylistIds = HashSet<Long>().apply {
                    for (id in playlistSet) {
                        val ids = viewModel.playlistSongIds[id] ?: emptySet()
                        CollectionHelpers.addAll(ids, this)
                    }
                }
                val flow = viewModel.selectionState
                // Compare-and-set loop: it reads the current selection, builds a new one, and
                // retries if another writer changed the flow in between; the return exits onClick.
                while (true) {
                    val before = flow.value
                    val currentSelection = before
                    // Toggles selection. Example: shown playlist 7 holding songs 1 and 2 plus
                    // shown song 3; if not fully selected, playlist 7 and songs 1, 2 and 3 are
                    // added, and if fully selected, songs 1, 2 and 3 go through filterSelection
                    // and 7 is removed from playlistIds.
                    val newSelection = if (currentSelection.isFullySelected(state)) {
                        val withAll = viewModel.filterSelection(
                            currentSelection,
                            SetOperations.plusAll(songSet, selectedPlaylistIds)
                        )
                        withAll.copy(playlistIds = SetOperations.minusAll(withAll.playlistIds, playlistSet))
                    } else {
                        currentSelection.copy(
                            playlistIds = SetOperations.plusAll(
                                currentSelection.playlistIds,
                                playlistSet
                            ),
                            songIds = SetOperations.plusAll(
                                SetOperations.plusAll(currentSelection.songIds, songSet),
                                selectedPlaylistIds
                            )
                        )
                    }
                    // compareAndSet compares by equality, so it fails only if the stored value no
                    // longer equals the snapshot.
                    if (flow.compareAndSet(before, newSelection)) {
                        return
                    }
                }
            }
            13 -> {
                val dialog = target as DispatchSupplier
                // Delegates the whole click to the supplier.
                dialog.invoke()
            }
            14 -> {
                val dialog = target as StorageLessRecommenderDialog
                try {
                    // The launch logic runs inside one try; any exception is printed and written
                    // to FileLogger with its message, and the dialog is still flagged and
                    // dismissed afterwards.
                    SharedHelpers.logEvent(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                    val ctx = v!!.context
                    val pkg = StringDecoder.decode("", "")
                    // A package counts as available only if it is installed and enabled;
                    // NameNotFoundException means it is absent.
                    val enabled = try {
                        val info = ctx.packageManager.getApplicationInfo(pkg, 0)
                        info != null && info.enabled
                    } catch (e: PackageManager.NameNotFoundException) {
                        false
                    }
                    if (enabled) {
                        // getLaunchIntentForPackage returns null when the package has no
                        // launchable activity, so the flag is set through a safe call.
                        val intent = v.context.packageManager.getLaunchIntentForPackage(
                            StringDecoder.decode("", "")
                        )
                        intent?.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        dialog.context?.startActivity(intent)
                    } else {
                        // Fallback intent, started only if some activity can resolve it; otherwise
                        // a second package is checked and, if enabled, a third intent is sent,
                        // else nothing opens.
                        val intent = Intent(StringDecoder.decode("", ""))
                        intent.data = Uri.parse(StringDecoder.decode("", ""))
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        if (intent.resolveActivity(v.context.packageManager) != null) {
                            dialog.startActivity(intent)
                        } else {
                            val ctx = v.context
                            val pkg = StringDecoder.decode("", "")
                            val gEnabled = try {
                                val info = ctx.packageManager.getApplicationInfo(pkg, 0)
                                info != null && info.enabled
                            } catch (e: PackageManager.NameNotFoundException) {
                                false
                            }
                            if (gEnabled) {
                                val g = Intent(StringDecoder.decode("", ""))
                                g.data = Uri.parse(StringDecoder.decode("", ""))
                                g.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                dialog.startActivity(g)
                            }
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    FileLogger.getInstance(v!!.context).log(
                        StringDecoder.decode("", "") + e.message
                    )
                }
                // Set after the try block so checkPending is true whether or not a launch
                // succeeded.
                dialog.checkPending = true
                dialog.dismiss()
            }
            15 -> {
                val dialog = target as RestoreFailDialog
                // Marks that the user acted before anything else; without an AppCompatActivity
                // host, the dialog just closes and ScanHelper is cleared.
                dialog.actionTaken = true
                val act = dialog.activity as? AppCompatActivity
                if (act == null) {
                    dialog.dismiss()
                    ScanHelper.clear()
                } else {
                    // Both restore modes open the file picker with the matching pick type and keep
                    // ScanHelper intact; the two cloud modes open BRActivity and then clear
                    // ScanHelper.
                    when (dialog.modeLazy.value) {
                        RestoreFailDialog.Mode.RestoreAll -> {
                            SharedHelpers.logEvent(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                            RestoreFilePicker.pick(act, RestoreFilePicker.PickType.ALL_FILE, null)
                            dialog.dismiss()
                        }
                        RestoreFailDialog.Mode.RestorePlaylist -> {
                            SharedHelpers.logEvent(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                            RestoreFilePicker.pick(act, RestoreFilePicker.PickType.PLAYLIST_FILE, null)
                            dialog.dismiss()
                        }
                        RestoreFailDialog.Mode.GoToCloudBackup, RestoreFailDialog.Mode.GoToCloudRestore -> {
                            SharedHelpers.logEvent(TextConcat.concat("", "", StringDecoder.decode("", ""), "", ""), StringDecoder.decode("", ""))
                            act.startActivity(Intent(act, BRActivity::class.java))
                            dialog.dismiss()
                            ScanHelper.clear()
                        }
                    }
                }
            }
            16 -> {
                val fragment = target as RestoreCloudEmptyFragment
                SharedHelpers.logEvent(TextConcat.concat("", "", StringDecoder.decode("", ""), "", ""), StringDecoder.decode("", ""))
                // Switches a pending RESTORE to BACKUP before opening the backup selector; any
                // other pending mode is left unchanged. The host activity is then finished.
                if (BRActivity.pendingMode == BRMode.RESTORE) {
                    BRActivity.pendingMode = BRMode.BACKUP
                }
                val ctx = v!!.context
                BackupSelectorActivity.start(ctx, null)
                fragment.activity?.finish()
            }
            // Closes the header with false.
            17 -> {
                (target as PlaylistHeaderView2).close(false)
            }
            else -> {
                val dialog = target as DeleteSongDialog
                // Defaults to 1 when arguments or the count entry are missing; 1000 still passes
                // to confirm, while 1001 shows the limit toast and dismisses without confirming.
                val count = dialog.arguments?.getInt(DeleteSongDialog.ARG_COUNT, 1) ?: 1
                if (count > 1000) {
                    ToastCompat.e(
                        true, dialog.requireContext(), false,
                        dialog.getString(R.string.delete_limit, StringDecoder.decode("", ""))
                    ).g()
                    dialog.dismiss()
                } else {
                    // Marks the dialog confirmed before invoking the callback and dismissing.
                    dialog.confirmed = true
                    dialog.callback?.onConfirm()
                    dialog.dismiss()
                }
            }
        }
    }
}
