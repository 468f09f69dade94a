/*
 * Casts a captured target and the argument according to kind and runs one of nine branches: an
 * artist-name regex test, a theme list refresh, login and backup screen clicks, a query for
 * unfinished work ids, a visibility binding, a cloud restore launch, and two forwarding calls. A
 * target or argument of the wrong type for the kind throws ClassCastException. The result depends
 * on the branch: a Boolean, a list of strings, Unit, or whatever the forwarded call returns. The
 * backup and restore branches read and write shared state in GoogleDriveManager,
 * BRActivity.pendingMode, RestoreManager.jobs and the app preferences.
 */
package app.filter

import android.net.ConnectivityManager
import android.os.Environment
import android.view.View
import android.widget.toast.ToastCompat
import app.AppContextHolder
import app.backup3.GoogleDriveManager
import app.backup.event.BackupEvent as BackupState
import app.prefs.AppPreferences
import app.prefs.DeviceStorageUtils
import app.prefs.MultiTypeCallback
import app.scroll.BRActivityLambda
import strings.StringDecoder
import app.theme.viewmodel.ThemeListViewModel
import app.themeselect.ThemeListFragment
import app.typeface.SharedHelpers
import app.ui.clicks.StorageLessRecommenderDialog
import app.backup.BackupEvents
import app.backup.BackupFiles
import app.backup.CloudRestoreCoroutine
import app.backup.CloudRestoreExceptionHandler
import app.backup.RestoreManager
import com.google.api.services.drive.model.File
import com.inmobi.ads.InMobiNative
import com.inmobi.media.Hd_2
import com.inmobi.media.f3_2
import com.inmobi.media.xd_2
import dev.android.player.framework.data.model.Artist
import java.util.UUID
import java.util.regex.Pattern
import kotlinx.coroutines.launch
import musicplayer.musicapp.playmusic.mp3player.AppLifecycleCoroutineScope
import musicplayer.musicapp.playmusic.mp3player.ui.backup.activity.BRActivity
import musicplayer.musicapp.playmusic.mp3player.ui.backup.activity.RestoreSelectorActivity
import musicplayer.musicapp.playmusic.mp3player.ui.backup.model.BackupMode
import musicplayer.musicapp.playmusic.mp3player.ui.backup.model.BackupStorageType
import musicplayer.musicapp.playmusic.mp3player.ui.backup.view.BRLoginView
import musicplayer.playmusic.audioplayer.themes.ThemeManager

/**
 * Runs one of several callbacks, selected by [kind], on the captured [target].
 */
class LambdaDispatcher(
    @JvmField val target: Any?,
    @JvmField val kind: Int,
) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? =
        when (kind) {
            // find succeeds on a match anywhere in the name, so the pattern "Beat" accepts "The
            // Beatles".
            0 -> { // artist name filter
                (target as Pattern).matcher((p1 as Artist).name).find()
            }
            1 -> { // theme list state observer
                val sp = target as ThemeListFragment
                val themeListState = p1 as ThemeListViewModel.ThemeListState?
                if (themeListState != null) {
                    val themes = themeListState.themes
                    StringDecoder.decode("", "")
                    if (themes != null) {
                        themes.size
                    }
                    val themeListAdapter = sp.adapter
                    // With no adapter, this state is dropped and is not kept for later.
                    if (themeListAdapter != null) {
                        val selectedBackground = ThemeManager.savedBackground
                        val id = selectedBackground.id
                        if (themes != null) {
                            // Each theme is marked selected only when its id equals the saved
                            // background id, so selections left over from earlier states are
                            // cleared.
                            themes.forEachIndexed { _, item ->
                                item.isSelected = item.id == id
                            }
                        }
                        themeListAdapter.setItems(themes)
                    }
                }
                Unit
            }
            2 -> { // login view click
                val view = target as BRLoginView
                val view2 = p1 as View
                val doOnLoginSuccess = view.onLoginClick
                // The callback runs only when one is set; the click does nothing else.
                doOnLoginSuccess?.invoke()
                Unit
            }
            3 -> { // ids of unfinished work with the given name
                val string = target as String
                // The subquery keeps only work specs linked to the given name in workname, and
                // rows whose state is in the excluded list are left out.
                val prepare = (p1 as X1.a_2).U0("SELECT id FROM workspec WHERE state NOT IN (2, 3, 5) AND id IN (SELECT work_spec_id FROM workname WHERE name=?)")
                // close runs in finally, so the statement is released even when reading throws;
                // the list is returned only when the loop finishes.
                try {
                    prepare.z(1, string)
                    val destination = ArrayList<String>()
                    while (prepare.S0()) {
                        destination.add(prepare.B0(0))
                    }
                    destination
                } finally {
                    prepare.close()
                }
            }
            4 -> { // visibility binding
                val view3 = target as View?
                val booleanValue = p1 as Boolean
                // A null view makes this a no-op; false uses GONE, so the hidden view also takes
                // no layout space.
                if (view3 != null) {
                    view3.visibility = if (booleanValue) View.VISIBLE else View.GONE
                }
                Unit
            }
            5 -> { // backup screen click
                val bRActivity = target as BRActivity
                val driveAccount = p1 as View
                SharedHelpers.logEvent(
                    MultiTypeCallback.decodeWithView("", "", driveAccount, "", ""),
                    StringDecoder.decode("", "")
                )
                // While the activity reports busy, the click is ignored and pendingMode stays as
                // it is.
                if (bRActivity.isBusy()) {
                    Unit
                } else {
                    // When scopeCheckPending is set, the restore selector opens at once; otherwise
                    // login comes first, with a kind 5 callback on the same activity.
                    if (GoogleDriveManager.scopeCheckPending) {
                        bRActivity.launchRestoreSelector()
                    } else {
                        GoogleDriveManager.onLogin(bRActivity, BRActivityLambda(bRActivity, 5))
                    }
                    // pendingMode is cleared on both non-busy paths, after the selector or login
                    // has been started.
                    BRActivity.pendingMode = null
                    Unit
                }
            }
            6 -> { // restore of the selected Drive file
                val restoreSelectorActivity = target as RestoreSelectorActivity
                val file = p1 as File
                SharedHelpers.logEvent(
                    StringDecoder.decode("", ""),
                    StringDecoder.decode("", "")
                )
                val activeNetworkInfo = (restoreSelectorActivity.applicationContext.getSystemService(StringDecoder.decode("", "")) as ConnectivityManager).activeNetworkInfo
                // With no active connected network, only a toast is shown and no restore starts.
                if (activeNetworkInfo != null && activeNetworkInfo.isConnected) {
                    StringDecoder.decode("", "")
                    val properties = file.properties
                    // Missing properties, a missing entry or non-numeric text all count as a size
                    // of 0.
                    val fileSizeLong = properties?.get(StringDecoder.decode("", ""))?.toLongOrNull() ?: 0L
                    val availableStorageBytes = DeviceStorageUtils.getAvailableStorageBytes()
                    // three times the backup size plus 80 MB of headroom
                    val requiredSpace = fileSizeLong * 3 + 80 * 1024 * 1024L
                    // For example, a 100 MB backup needs more than 380 MB free, and a size of 0
                    // needs more than 83,886,080 bytes; the check is strict, so exactly that much
                    // space opens the dialog.
                    if (availableStorageBytes > requiredSpace) {
                        val callback = RestoreSelectorActivity.RestoreResultCallback(restoreSelectorActivity)
                        val mode = BackupFiles.modeOf(file.name)
                        val type = BackupStorageType.REMOTE
                        // The task id joins storage type, mode and a random UUID, so each restore
                        // gets its own key in RestoreManager.jobs.
                        val taskId = "$type-$mode-${UUID.randomUUID()}"
                        val backupFile = BackupFiles.backupFileFor(BackupMode.MANUAL_GLOBAL)
                        val context = AppContextHolder.application
                        // The download goes to the app's external Downloads directory under the
                        // Drive file's name.
                        val downloadFile = java.io.File(
                            context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS),
                            file.name
                        )
                        val firstKey = StringDecoder.decode("", "")
                        val preferences = AppPreferences.preferences
                        val editor = preferences.edit()
                        // Two preference flags are set to true, each saved with apply, before the
                        // restore starts.
                        editor.putBoolean(firstKey, true)
                        editor.apply()
                        val secondKey = StringDecoder.decode("", "")
                        val secondEditor = preferences.edit()
                        secondEditor.putBoolean(secondKey, true)
                        secondEditor.apply()
                        // The start state is published before the job is launched.
                        BackupEvents.publishState(mode, BackupState.BackupStartEvent, type)
                        // The job is stored under taskId, and its exception handler is built with
                        // the same mode, files, callback and task id as the coroutine.
                        RestoreManager.jobs[taskId] = AppLifecycleCoroutineScope.instance.launch(
                            CloudRestoreExceptionHandler(mode, downloadFile, backupFile, callback, taskId),
                            block = CloudRestoreCoroutine(mode, file, downloadFile, callback, taskId, null)
                        )
                        // The job runs in AppLifecycleCoroutineScope rather than in the activity,
                        // so the activity finishes right after the launch.
                        restoreSelectorActivity.finish()
                        Unit
                    } else {
                        // The dialog receives the required byte count computed above.
                        StorageLessRecommenderDialog.show(restoreSelectorActivity, requiredSpace)
                        Unit
                    }
                } else {
                    ToastCompat.c(restoreSelectorActivity, 2131952103, false).g()
                    Unit
                }
            }
            7 -> { // InMobi native ad callback
                Hd_2.h(target as Hd_2, p1 as InMobiNative)
            }
            else -> {
                // Every kind other than 0 to 7 lands here, so this branch needs an IntArray
                // target.
                xd_2.a(target as IntArray, p1 as f3_2)
            }
        }
}
