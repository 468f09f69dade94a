/*
 * Handles clicks for many screens through one View.OnClickListener. actionId picks a branch of
 * onClick, and that branch casts target to the one screen type it expects and acts on it. Branches
 * cover ids 0 through 15, and every other id falls to the now-playing fragment branch. Each branch
 * ends with return, so only one action runs per click. The listener keeps no state between clicks;
 * the locals declared at the top of onClick start fresh on every call and are shared only because
 * different branches reuse them.
 */
package app.dispatch4

import android.content.ClipboardManager
import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.view.inputmethod.InputMethodManager
import app.flags.ActionDispatcher
import app.vallavex.EventBus
import app.vallavex.VallaVexHandler
import app.helpers.TaggedCallback
import app.typeface.SharedHelpers
import app.AppContextHolder
import app.dispatch10.SongsHeaderView
import app.faq.SongDeleteDialog
import app.hidden.ui.HiddenSongsDialog
import app.nav.AppNavigator
import app.nowplaying.NowPlayingRectBaseFragment
import app.schedulers.AppSchedulers
import app.backup.BackupFileUtils
import app.backup3.GoogleDriveManager
import app.deletesong.DeleteSongDialog
import app.themeselect.ThemeListFragment
import app.themeselect.ThemeSelectFragment
import app.trash.TrashSong
import scheduler.android.MainScheduler
import dev.android.player.app.business.dialog.BaseBottomSheetDialog
import dev.android.player.framework.data.model.Directory
import dev.android.player.framework.data.model.PlayList
import java.io.Serializable
import musicplayer.musicapp.playmusic.mp3player.databinding.DialogCreateNewPlaylistBinding
import musicplayer.musicapp.playmusic.mp3player.databinding.FragmentThemeListBinding
import musicplayer.musicapp.playmusic.mp3player.databinding.FragmentThemeSelectBinding
import musicplayer.musicapp.playmusic.mp3player.ui.backup.activity.BRActivity
import musicplayer.musicapp.playmusic.mp3player.ui.backup.activity.BackupSelectorActivity
import musicplayer.musicapp.playmusic.mp3player.ui.backup.dialog.BackupSelectorAction
import musicplayer.musicapp.playmusic.mp3player.ui.backup.dialog.UseCellularTipDialog
import musicplayer.musicapp.playmusic.mp3player.ui.backup.model.BRTrackerInfo
import musicplayer.musicapp.playmusic.mp3player.ui.edit.BaseEditFragment
import musicplayer.musicapp.playmusic.mp3player.ui.playlist.CreatePlaylistDialog2
import musicplayer.musicapp.playmusic.mp3player.ui.playlist.DorveLioHeaderView
import musicplayer.musicapp.playmusic.mp3player.ui.lyrics.LyricsEditActivity
import musicplayer.musicapp.playmusic.mp3player.ui.main.MainActivity
import musicplayer.musicapp.playmusic.mp3player.ui.manager.ListManagerActivity
import musicplayer.musicapp.playmusic.mp3player.ui.recyclebin.ui.RecycleBinActivity
import musicplayer.musicapp.playmusic.mp3player.ui.scan.ScanFolderActivity
import musicplayer.musicapp.playmusic.mp3player.view.RecommendAlbumsComponentView
import musicplayer.musicapp.playmusic.mp3player.ui.backup.dialog.BackupUpgradeDialog
import musicplayer.musicapp.playmusic.mp3player.ui.backup.dialog.NoNetworkDialog
import unnamed.DeletePlaylistDialogFragment
import unnamed.DispatchingCallable
import unnamed.ResultToastConsumer
import unnamed.ErrorIgnoringConsumer

/**
 * target must match the type that the chosen actionId casts to, for example a ClearQueueDialog for
 * 0 or a ScanFolderActivity for 2; a mismatch throws ClassCastException on the first click, not at
 * construction.
 */
class ActionClickListener(
    val target: Any,
    val actionId: Int,
) : View.OnClickListener {

    override fun onClick(view: View) {
        val id = actionId
        // These locals start empty on each click. clipText is filled only by branch 9, activity
        // only by branch 4 and themeSelect only by branch 3. i is the loop counter in branch 2 and
        // the fallback cursor position in branch 9.
        var clipText: String? = null
        var activity: MainActivity? = null
        var themeSelect: ThemeSelectFragment? = null
        var i = 0
        when (id) {
            0 -> {
                val dialog = target as ClearQueueDialog
                // Posts ActionDispatcher(1) on EventBus before the host activity is finished, so
                // subscribers are notified while it still exists.
                EventBus.post(ActionDispatcher(1))
                SharedHelpers.logEvent(strings.StringDecoder.decode("", ""), strings.StringDecoder.decode("", ""))
                val hostActivity = dialog.activity
                hostActivity?.finish()
                val context = AppContextHolder.context
                val intent = Intent(strings.StringDecoder.decode("", ""))
                // setPackage restricts the broadcast to receivers inside this app's own package.
                intent.setPackage(context.packageName)
                context.sendBroadcast(intent)
                // Dismisses only after finishing the activity and sending the broadcast.
                dialog.dismissSafely()
                return
            }
            1 -> {
                val dialog = target as DeletePlaylistDialogFragment
                val hostActivity = dialog.activity
                // Without a host activity nothing is deleted, but the dialog is still dismissed
                // below.
                if (hostActivity != null) {
                    val playlists = dialog.playlists as List<PlayList>
                    // Collects only the ids, so three playlists with ids 4, 7 and 9 give the list
                    // [4, 7, 9], which is handed to DispatchingCallable together with 0.
                    val ids = ArrayList<Long>(playlists.size)
                    for (playlist in playlists) {
                        ids.add(playlist.id)
                    }
                    val callable = DispatchingCallable(ids, 0)
                    // The callable is wrapped in a flowable and given the schedulers from
                    // AppSchedulers and MainScheduler before ab.d_2.d composes it further.
                    val flowable =
                        io.reactivex.rxjava3.internal.operators.flowable.m_2(callable)
                            .k(AppSchedulers.getMainThreadScheduler())
                            .f(MainScheduler.getMainScheduler())
                    strings.StringDecoder.decode("", "")
                    val composed = ab.d_2.d(flowable)
                    // Subscribes with ResultToastConsumer, which receives the activity and the
                    // ids, for results and with ErrorIgnoringConsumer for errors; registering with
                    // VallaVexHandler ties the subscription to the dialog.
                    VallaVexHandler.register(dialog, composed.g(ResultToastConsumer<Any>(hostActivity, ids), ErrorIgnoringConsumer))
                }
                dialog.dismissSafely()
                return
            }
            2 -> {
                val scanActivity = target as ScanFolderActivity
                // With no directories listed, the activity returns result code 0
                // (Activity.RESULT_CANCELED) and no data.
                if (scanActivity.adapter.directories.isEmpty()) {
                    scanActivity.setResult(0)
                } else {
                    val adapter = scanActivity.adapter
                    val remaining = ArrayList<Directory>()
                    for (directory in adapter.directories) {
                        val selected = adapter.selectedDirectories
                        // selectedDirectories is keyed by the hash of each directory path widened
                        // to Long. With directories a, b and c where only b's path hash is a key,
                        // remaining becomes [a, c].
                        if (!selected.containsKey(directory.path.hashCode().toLong())) {
                            remaining.add(directory)
                        }
                    }
                    val remainingPaths = ArrayList<String>(remaining.size)
                    val size = remaining.size
                    var index = 0
                    while (index < size) {
                        val directory = remaining[index]
                        index++
                        remainingPaths.add(directory.path)
                    }
                    // Selected paths come from the map's values, not from directories, so their
                    // order follows the map's iteration order.
                    val collection = scanActivity.adapter.selectedDirectories.values
                    val selectedList = ArrayList(collection)
                    val selectedPaths = ArrayList<String>(selectedList.size)
                    val selectedSize = selectedList.size
                    while (i < selectedSize) {
                        val directory = selectedList[i]
                        i++
                        selectedPaths.add(directory.path)
                    }
                    val intent = Intent()
                    intent.putStringArrayListExtra(strings.StringDecoder.decode("", ""), remainingPaths)
                    intent.putStringArrayListExtra(strings.StringDecoder.decode("", ""), selectedPaths)
                    // -1 is Activity.RESULT_OK; the caller receives two string lists under
                    // separate extras, the unselected paths first and the selected paths second.
                    scanActivity.setResult(-1, intent)
                }
                // finish runs in both cases and only after the result is set, so the caller always
                // receives one of the two results.
                scanActivity.finish()
                return
            }
            3 -> {
                val themeList = target as ThemeListFragment
                val listBinding = themeList.binding
                (listBinding!! as FragmentThemeListBinding).themeList.smoothScrollToPosition(0)
                val parent = themeList.parentFragment
                // The app bar is expanded with animation only when this list sits inside a
                // ThemeSelectFragment; any other parent leaves just the scroll.
                if (parent is ThemeSelectFragment) {
                    themeSelect = parent
                }
                if (themeSelect != null) {
                    val selectBinding = themeSelect.binding
                    (selectBinding!! as FragmentThemeSelectBinding).appBar.setExpanded(true, true)
                }
                return
            }
            4 -> {
                val componentView = target as RecommendAlbumsComponentView
                val context = componentView.context
                // The switch to tab 2 happens only when the view's context is a MainActivity;
                // logEvent is called either way.
                if (context is MainActivity) {
                    activity = context
                }
                activity?.selectTab(2)
                SharedHelpers.logEvent(strings.StringDecoder.decode("", ""), strings.StringDecoder.decode("", ""))
                return
            }
            5 -> {
                val headerView = target as SongsHeaderView
                // The decoded strings and toString results here are computed and discarded; only
                // sourceItem and the integer 0 are passed to ListManagerActivity.
                strings.StringDecoder.decode("", "")
                headerView.toString()
                strings.StringDecoder.decode("", "")
                headerView.sourceItem.toString()
                val intent = Intent(headerView.context, ListManagerActivity::class.java)
                intent.putExtra(strings.StringDecoder.decode("", ""), headerView.sourceItem)
                intent.putExtra(strings.StringDecoder.decode("", ""), 0)
                // Starts ListManagerActivity from the header view's own context, then calls
                // logEvent.
                headerView.context.startActivity(intent)
                SharedHelpers.logEvent(strings.StringDecoder.decode("", ""), strings.StringDecoder.decode("", ""))
                return
            }
            6 -> {
                // Only closes the hidden-songs dialog.
                val dialog: BaseBottomSheetDialog = target as HiddenSongsDialog
                dialog.dismissSafely()
                return
            }
            7 -> {
                val fragment = target as BaseEditFragment
                fragment.onDiscard()
                return
            }
            8 -> {
                // Hands the whole action to SongDeleteDialog.unfold, with the dialog passed as
                // target.
                SongDeleteDialog.unfold(target as SongDeleteDialog)
                return
            }
            9 -> {
                val lyricsActivity = target as LyricsEditActivity
                val systemService = lyricsActivity.getSystemService(strings.StringDecoder.decode("", ""))
                val primaryClip = (systemService as ClipboardManager).primaryClip
                // Only the first clip item is used, coerced to text so that non-text clips still
                // give a string.
                if (primaryClip != null && primaryClip.itemCount > 0) {
                    clipText = primaryClip.getItemAt(0).coerceToText(lyricsActivity).toString()
                }
                // TextUtils.isEmpty treats null and "" alike, so an empty or missing clipboard
                // leaves the editor untouched. Inside the block clipText is non-null, so the
                // fallback to i is not reached.
                if (!TextUtils.isEmpty(clipText)) {
                    lyricsActivity.binding.editText.setText(clipText)
                    // Setting the selection at the text length puts the cursor after the pasted
                    // text; pasting "abc" gives position 3.
                    lyricsActivity.binding.editText.setSelection(clipText?.length ?: i)
                    SharedHelpers.logEvent(strings.StringDecoder.decode("", ""), strings.StringDecoder.decode("", ""))
                }
                return
            }
            10 -> {
                val dialog = target as BackupUpgradeDialog
                val context = view.context
                // Nothing happens while a backup is busy, and the dialog stays open; it is
                // dismissed only at the end of the host-activity branch.
                if (!BackupFileUtils.isBackupBusy(context)) {
                    val hostActivity = dialog.activity
                    if (hostActivity != null) {
                        SharedHelpers.logEvent(
                            TaggedCallback.combineStrings(
                                "", "",
                                TaggedCallback.combineStrings("", "", strings.StringDecoder.decode("", ""), "", ""),
                                "", ""
                            ),
                            strings.StringDecoder.decode("", "")
                        )
                        val currentActivity = dialog.activity
                        // The host activity type decides the route. Inside BRActivity the selector
                        // opens directly or after login. Inside BackupSelectorActivity its
                        // trackInfos are replaced. Anywhere else either the selector or BRActivity
                        // is started.
                        if (currentActivity is BRActivity) {
                            // When scopeCheckPending is set, the selector starts at once with the
                            // lazily built tracker list; otherwise the step is deferred through
                            // runAfterLogin.
                            if (GoogleDriveManager.scopeCheckPending) {
                                val trackInfos = dialog.lazyHolder.value as ArrayList<BRTrackerInfo>
                                BackupSelectorActivity.start(hostActivity, trackInfos)
                            } else {
                                val brActivity = dialog.activity
                                (brActivity as BRActivity).runAfterLogin(BackupSelectorAction(0, hostActivity, dialog) as () -> Unit)
                            }
                        } else if (currentActivity is BackupSelectorActivity) {
                            val selectorActivity = dialog.activity
                            (selectorActivity as BackupSelectorActivity).trackInfos = arrayListOf(BRTrackerInfo(true, strings.StringDecoder.decode("", ""), strings.StringDecoder.decode("", "")))
                        } else {
                            if (GoogleDriveManager.scopeCheckPending) {
                                val trackInfos = dialog.lazyHolder.value as ArrayList<BRTrackerInfo>
                                BackupSelectorActivity.start(hostActivity, trackInfos)
                            } else {
                                val hostContext = dialog.context
                                if (hostContext != null) {
                                    // Starts BRActivity with two boolean extras set to true and
                                    // the tracker list, but only if the dialog still has a
                                    // context.
                                    val intent = Intent(hostContext, BRActivity::class.java)
                                    intent.putExtra(strings.StringDecoder.decode("", ""), true)
                                    intent.putExtra(strings.StringDecoder.decode("", ""), true)
                                    intent.putParcelableArrayListExtra(strings.StringDecoder.decode("", ""), dialog.lazyHolder.value as ArrayList<BRTrackerInfo>)
                                    hostContext.startActivity(intent)
                                }
                            }
                        }
                        dialog.dismissSafely()
                    }
                }
                return
            }
            11 -> {
                val dialog = target as NoNetworkDialog
                // The lazily held message goes to logEvent only when present; the intent is
                // started regardless.
                val message = dialog.lazyMessage.value as String?
                if (message != null) {
                    SharedHelpers.logEvent(message, strings.StringDecoder.decode("", ""))
                }
                // startActivity can throw when no activity handles the intent; the exception is
                // printed and the click ends without rethrowing.
                try {
                    dialog.startActivity(Intent(strings.StringDecoder.decode("", "")))
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                return
            }
            12 -> {
                val binding = (target as UseCellularTipDialog).binding
                // Flips the checkbox, so a click on this view toggles it; binding must be
                // non-null.
                binding!!.checkBox.toggle()
                return
            }
            13 -> {
                val dialog = target as CreatePlaylistDialog2
                val binding: DialogCreateNewPlaylistBinding = dialog.binding!!
                val editText: View = binding.editText
                // Focuses the name field and toggles the soft keyboard before dismissing the
                // dialog.
                editText.requestFocus()
                (editText.context.getSystemService(strings.StringDecoder.decode("", "")) as InputMethodManager).toggleSoftInput(0, 2)
                dialog.dismissSafely()
                return
            }
            14 -> {
                val headerView: View = target as DorveLioHeaderView
                SharedHelpers.logEvent(strings.StringDecoder.decode("", ""), strings.StringDecoder.decode("", ""))
                val intent = Intent(headerView.context, ListManagerActivity::class.java)
                intent.putExtra(
                    strings.StringDecoder.decode("", ""),
                    PlayList.DAILY_RECOMMEND as Serializable?
                )
                intent.putExtra(strings.StringDecoder.decode("", ""), 0)
                headerView.context.startActivity(intent)
                return
            }
            15 -> {
                val binActivity = target as RecycleBinActivity
                SharedHelpers.logEvent(strings.StringDecoder.decode("", ""), strings.StringDecoder.decode("", ""))
                val adapter = binActivity.adapter
                val items = adapter.items
                val selectedItems = ArrayList<Any>()
                // Every adapter item is cast to TrashSong, so any other item type throws
                // ClassCastException.
                for (item in items) {
                    if ((item as TrashSong).selected) {
                        selectedItems.add(item)
                    }
                }
                // With nothing selected no dialog appears, although logEvent has already been
                // called above.
                if (selectedItems.isNotEmpty()) {
                    // One selected song opens the dialog with its title wrapped in single quotes,
                    // for example 'Intro'. Two or more pass only the count, such as 3 for three
                    // songs. Both paths use ConfirmCallback(false).
                    if (selectedItems.size == 1) {
                        val title = (selectedItems.first() as TrashSong).title
                        val listener = binActivity.ConfirmCallback(false)
                        val factory = DeleteSongDialog.FACTORY
                        val quotedTitle = "'" + title + "'"
                        factory.newInstanceForTitle(binActivity, quotedTitle, 2131951851, 2131951837, listener)
                    } else {
                        val size = selectedItems.size
                        val listener = binActivity.ConfirmCallback(false)
                        DeleteSongDialog.FACTORY.newInstance(binActivity, size, 2131951847, 2131951837, listener)
                    }
                }
                return
            }
            else -> {
                // Covers every actionId outside 0 to 15.
                val fragment = target as NowPlayingRectBaseFragment
                // Without a current song nothing happens. With one, hostActivity and the song are
                // force-unwrapped, so a fragment with no activity throws.
                if (fragment.currentSong != null) {
                    SharedHelpers.logEvent(strings.StringDecoder.decode("", ""), strings.StringDecoder.decode("", ""))
                    val hostActivity = fragment.activity
                    val song = fragment.currentSong
                    AppNavigator.openAlbumDetail(hostActivity!!, song!!.artistId)
                }
                return
            }
        }
    }
}
