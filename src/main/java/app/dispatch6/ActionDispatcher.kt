/*
 * Acts as one callback object whose kind number picks one of several unrelated handlers. Each
 * handler casts target to the screen or service it serves and p1 to the value it receives. The
 * secondary constructors fix kind 8 for an Application and kind 3 for a GenreDetailFragment. Every
 * other kind must be paired with a matching target by the caller, or the cast throws
 * ClassCastException. Most branches return Unit, kind 0 returns a Boolean, and kind 7 returns the
 * result of another call.
 */
package app.dispatch6

import android.app.Application
import android.text.Editable
import android.view.View
import android.widget.CheckedTextView
import android.widget.toast.ToastCompat
import app.auth.AuthorizationCallback
import app.backup3.GoogleDriveManager
import app.dispatch4.ClickDispatcher
import app.dispatch8.DialogHelper
import app.fileutil.FileOpenHelper
import app.fileutil.buildStyledText
import app.function.MultiRoleFunction
import app.genre.GenreDetailFragment
import app.hidden.ui.ExplorerFragment
import app.nowplaying.NowPlayingFragmentV2
import app.prefs.AppPreferences
import app.prefs.FileExtensions
import app.prefs.ResourceHelper
import strings.StringDecoder
import app.typeface.SharedHelpers
import bitmaps.ThemeUtils
import com.google.android.gms.auth.api.identity.AuthorizationResult
import com.inmobi.media.r6_2
import dev.android.player.framework.data.model.FileExplorer
import dev.android.player.framework.storage.sort.data.SortStatus
import musicplayer.musicapp.playmusic.mp3player.R
import musicplayer.musicapp.playmusic.mp3player.ui.backup.activity.RestoreSelectorActivity
import musicplayer.musicapp.playmusic.mp3player.ui.lyrics.ClipContentDialog
import musicplayer.musicapp.playmusic.mp3player.ui.recyclebin.ui.RecycleBinActivity
import musicplayer.musicapp.playmusic.mp3player.ui.recyclebin.ui.RecycleBinViewModel
import musicplayer.musicapp.playmusic.mp3player.ui.settings.SettingsFragment
import org.json.JSONObject
import runtime.probe.Logger2
import runtime.probe.RuntimeProbe

class ActionDispatcher(val target: Any, val kind: Int) : Function1<Any?, Any?> {

    constructor(application: Application, callback: AuthorizationCallback?) : this(application, 8)

    constructor(fragment: GenreDetailFragment) : this(fragment, 3)

    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                val checkbox = target as CheckedTextView
                val view = p1 as View
                // Kotlin != calls equals, so this is true for any view other than the target
                // checkbox.
                return checkbox != view
            }
            1 -> {
                val fragment = target as SettingsFragment
                p1 as View
                val safeContext = fragment.activity
                // The dialog opens only while the fragment is attached to an activity, but the
                // event below is logged either way.
                if (safeContext != null) {
                    DialogHelper.showDialogFor(safeContext, 6)
                }
                val eventKey = StringDecoder.decode("", "")
                val action = StringDecoder.decode("", "")
                SharedHelpers.logEvent(eventKey, action)
                return Unit
            }
            2 -> {
                val activity = target as ExplorerFragment
                val c = p1 as FileExplorer
                val path = c.path
                // Files with an allowed extension open through the helper; any other path is
                // navigated into inside the explorer. requireActivity throws IllegalStateException
                // if the fragment is detached at that moment.
                if (FileExtensions.hasAllowedExtension(path)) {
                    val context = activity.requireActivity()
                    FileOpenHelper.openFile(context, path, true)
                } else {
                    activity.navigateTo(path)
                }
                return Unit
            }
            3 -> {
                val fragment = target as GenreDetailFragment
                // A null status is stored as is; the sort click listener with selector 9 is set
                // only when the adapter exists, and a new one is built on each call.
                fragment.sortStatus = p1 as SortStatus?
                fragment.songAdapter?.setOnSortClickListener(ClickDispatcher(fragment, 9))
                return Unit
            }
            4 -> {
                val dialog = target as ClipContentDialog
                val enabled = p1 as Boolean
                val key1 = StringDecoder.decode("", "")
                // The logged value depends on the new toggle state, while the preference written
                // below is the same for both states.
                val value1 = if (enabled) {
                    StringDecoder.decode("", "")
                } else {
                    StringDecoder.decode("", "")
                }
                SharedHelpers.logEvent(key1, value1)

                val keyPrefs = StringDecoder.decode("", "")
                val valuePrefs = StringDecoder.decode("", "")
                val editor = AppPreferences.prefs.edit()
                editor.putString(keyPrefs, valuePrefs)
                // apply updates the in-memory preferences at once and writes to disk in the
                // background, so this callback does not block on storage.
                editor.apply()

                val safeContext = dialog.activity
                // The toast appears only when the option is turned on and the dialog is still
                // attached.
                if (enabled && safeContext != null) {
                    val toast = ToastCompat.b(safeContext, 2131952297)
                    toast.g()
                }
                return Unit
            }
            5 -> {
                val activity = target as RestoreSelectorActivity
                val searchText = p1 as Editable?
                activity.viewModel.setSearchQuery(searchText?.toString() ?: "")
                return Unit
            }
            6 -> {
                val activity = target as RecycleBinActivity
                val event = p1 as RecycleBinViewModel.RecycleBinEvent
                when (event) {
                    is RecycleBinViewModel.RecycleBinEvent.Restored -> {
                        val binding = activity.binding
                        val titleArg = StringDecoder.decode("", "")
                        // Restored and Deleted both reset the toolbar title in the same way.
                        binding.toolbar.setTitle(activity.getString(R.string.folder_name, titleArg))

                        val count = event.count
                        // Only counts above 1 use the plural text: a count of 3 picks
                        // restore_selected_items, while 1 or 0 picks restore_selected_item.
                        val messageRes = if (count > 1) {
                            R.string.restore_selected_items
                        } else {
                            R.string.restore_selected_item
                        }
                        val message = activity.getString(messageRes)
                        val formattedMessage = MultiRoleFunction.formatAndTrace(arrayOf<Any?>(), 1, message, "", "")
                        val toast = ToastCompat.e(
                            false,
                            activity,
                            true,
                            buildStyledText(
                                formattedMessage,
                                activity,
                                ThemeUtils.resolveThemeColor(activity, 2130970062),
                                4
                            )
                        )
                        toast.g()
                        // The list is reloaded from the view model after the toast so it reflects
                        // the restore.
                        activity.viewModel.load()
                    }
                    is RecycleBinViewModel.RecycleBinEvent.Deleted -> {
                        val toast = ToastCompat.e(
                            true,
                            activity,
                            true,
                            ResourceHelper.getPluralString(
                                activity,
                                R.plurals.recycle_bin_file_permanently_delete_error,
                                event.count
                            )
                        )
                        toast.g()
                        val binding = activity.binding
                        val titleArg = StringDecoder.decode("", "")
                        binding.toolbar.setTitle(activity.getString(R.string.folder_name, titleArg))
                        activity.viewModel.load()
                    }
                    // A Cleared event needs no change on this screen.
                    RecycleBinViewModel.RecycleBinEvent.Cleared -> { }
                }
                return Unit
            }
            7 -> {
                return r6_2.a(target as r6_2, p1 as JSONObject)
            }
            8 -> {
                val application = target as Application
                val authorizationResult = p1 as AuthorizationResult
                if (RuntimeProbe.isAvailable()) {
                    val text = StringDecoder.decode("", "") + authorizationResult
                    Logger2.instance.log(
                        'D',
                        GoogleDriveManager.logTag,
                        text,
                        null as Throwable?
                    )
                }

                // A non-null pending intent means the user must still act before access is
                // granted, so the scope check is marked not pending; otherwise the result is used
                // right away.
                if (authorizationResult.pendingIntent != null) {
                    GoogleDriveManager.scopeCheckPending = false
                } else {
                    if (RuntimeProbe.isAvailable()) {
                        val prefix = StringDecoder.decode("", "")
                        val hasExtra = authorizationResult.accessToken != null
                        val text2 = prefix + hasExtra
                        Logger2.instance.log(
                            'D',
                            GoogleDriveManager.logTag,
                            text2,
                            null as Throwable?
                        )
                    }

                    // Missing scopes are computed before the flag is set. The Drive service is
                    // then built for the saved account's subject, or for a decoded default when no
                    // account is saved.
                    GoogleDriveManager.computeMissingScopes(authorizationResult)
                    GoogleDriveManager.scopeCheckPending = true

                    val currentAccount = GoogleDriveManager.loadSavedAccount()
                    val email = currentAccount?.subject ?: StringDecoder.decode("", "")
                    GoogleDriveManager.initDriveService(application, email)
                }

                // The final flag value is logged after either branch.
                if (RuntimeProbe.isAvailable()) {
                    val text3 = StringDecoder.decode("", "") + GoogleDriveManager.scopeCheckPending
                    Logger2.instance.log(
                        'D',
                        GoogleDriveManager.logTag,
                        text3,
                        null as Throwable?
                    )
                }
                return Unit
            }
            else -> {
                val fragment = target as NowPlayingFragmentV2
                val n = p1 as Int
                // With no binding the safe calls give null, which never equals n, so the position
                // is still stored but the pager is not moved. If n is 4 and the current item is 4,
                // nothing changes.
                val isSameItem = fragment.binding16?.pager?.currentItem == n
                if (!isSameItem) {
                    fragment.currentPosition = n
                    fragment.adapter.playingPosition = fragment.currentPosition
                    val pos = fragment.currentPosition
                    // Passing false switches the page without smooth scrolling.
                    fragment.binding16?.pager?.setCurrentItem(pos, false)
                }
                return Unit
            }
        }
    }
}
