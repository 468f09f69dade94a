/*
 * Deletes a list of songs, choosing between moving them to the MediaStore trash and removing them
 * for good, and guides the user through confirmation, permission and result dialogs. The usual
 * entry is delete, which starts processDelete on the activity's lifecycle scope. On API 30 and up,
 * processDelete splits the songs into two groups and sends each group to notifyDeleted (a trash
 * request followed by an undo toast), to performDelete (confirm, request, delete), or to both
 * through deleteFiles. Each dialog is turned into a suspending Boolean through
 * suspendCancellableCoroutine, and every outcome is reported as a DeleteResult to an optional
 * callback on the main thread.
 */
package musicplayer.musicapp.playmusic.mp3player.business.delete

import android.app.PendingIntent
import android.app.RecoverableSecurityException
import android.content.ContentUris
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.widget.toast.ToastCompat
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import app.AppContextHolder
import bitmaps.ThemeUtils
import app.bootstrap.CallbackHelper
import app.deletesong.DeleteSongDialog
import app.deletesong.DeleteSongMixedDialog
import app.deletesong.DeleteSongPermanentDialog
import app.deletesong.DeleteSongTrashDialog
import app.deletesong.DeleteSongsNoPermissionDialog
import app.deletesong.DeleteSongsResultDialog
import app.deletesong.SdcardPermissionDialog
import dev.android.player.app.business.dialog.BindingBottomSheet
import dev.android.player.app.business.dialog.DialogManager
import dev.android.player.framework.data.model.Song
import app.fileutil.StringUtilsKt
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import app.loading.LoadingDialogFragment
import musicplayer.musicapp.playmusic.mp3player.R
import musicplayer.playmusic.audioplayer.themes.ThemeManager
import app.pelnorix.ClickHandler
import app.prefs.ResourceHelper
import app.recyclebin.TrashRequests
import app.scheduler.util.MultiDelegate
import strings.StringDecoder
import app.typeface.SharedHelpers
import java.util.Locale

/**
 * Holds no state of its own: every method receives the activity it works on, and all intermediate
 * data lives in locals of each call, so overlapping deletions share nothing here.
 */
object DeleteSongCompat {
    /** The object itself, for callers that reach it as an instance. */
    @JvmStatic
    val instance: DeleteSongCompat
        get() = this

    /**
     * Success.allDeleted is true only when the number of removed paths equals the number of songs
     * requested. Empty covers a declined dialog or system request, and also a run that removed
     * nothing. Failure carries the exception that describes a failed step.
     */
    sealed class DeleteResult {
        data class Success(val deletedPaths: List<String>, val allDeleted: Boolean) : DeleteResult()
        data class Failure(val exception: Exception) : DeleteResult()
        object Empty : DeleteResult()
    }

    /**
     * Returns at once and runs the work in lifecycleScope, so destroying the activity cancels it.
     * Where invokeOnCancellation is registered, that cancellation also dismisses the open dialog.
     * No result callback is passed on this path.
     */
    @JvmStatic
    fun delete(activity: AppCompatActivity, songs: List<Song>) {
        if (songs.isEmpty()) return
        activity.lifecycleScope.launch {
            processDelete(activity, songs, null)
        }
    }

    /**
     * The result is whatever launchIntentSender reports for the system prompt. The trash request
     * is built off the main thread, and any Exception from building or launching it leads to the
     * fallback below.
     */
    suspend fun requestDelete(activity: AppCompatActivity, uris: ArrayList<Uri>): Boolean {
        return try {
            val trashRequest = withContext(Dispatchers.IO) {
                MediaStore.createTrashRequest(activity.contentResolver, uris, true)
            }
            activity.launchIntentSender(trashRequest.intentSender)
        } catch (e: Exception) {
            // Fall back to asking the user for permission to delete the files
            val pendingIntent: PendingIntent? = try {
                // API 30 and up always gets a delete request. API 29 has one only when the trash
                // failure was a RecoverableSecurityException, whose user action is reused. An
                // exception from building either request also ends in null.
                when {
                    Build.VERSION.SDK_INT >= Build.VERSION_CODES.R ->
                        MediaStore.createDeleteRequest(activity.contentResolver, uris)

                    Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && e is RecoverableSecurityException ->
                        e.userAction.actionIntent

                    else -> null
                }
            } catch (ex: Exception) {
                StringDecoder.decode("", "")
                null
            }

            // Without an intent there is nothing to show, so a failure toast is shown and false is
            // returned, which callers treat the same as the user declining.
            if (pendingIntent == null) {
                StringDecoder.decode("", "")
                ToastCompat.c(activity, R.string.ph_failed_to_delete_files, false).g()
                return false
            }
            activity.launchIntentSender(pendingIntent.intentSender)
        }
    }

    /**
     * One mixed dialog confirms both groups, showing each group's count. If the user declines,
     * Empty is returned before anything is touched. Then pathSongs go through performDelete
     * without its own confirmation, and uriSongs go through notifyDeleted. The callback fires
     * after each step, so it runs twice. Example: 2 uriSongs and 3 pathSongs, all removed, gives
     * Success(5 paths, true).
     */
    suspend fun deleteFiles(activity: AppCompatActivity, uriSongs: List<Song>, pathSongs: List<Song>, onDeleteFiles: ((DeleteResult) -> Any?)?): DeleteResult {
        val successPaths = mutableListOf<String>()
        val totalCount = uriSongs.size + pathSongs.size

        if (!suspendCancellableCoroutine<Boolean> { cont ->
                val dialog = DeleteSongMixedDialog()
                dialog.arguments = Bundle().apply {
                    putInt(StringDecoder.decode("", ""), pathSongs.size)
                    putInt(StringDecoder.decode("", ""), uriSongs.size)
                }
                dialog.callback = DeleteConfirmCallback(cont)
                DialogManager.show(activity, dialog)
                cont.invokeOnCancellation { dialog.dismissAllowingStateLoss() }
            }) return DeleteResult.Empty

        // Passing false skips performDelete's confirmation dialog, since the mixed dialog above
        // already asked, but its storage permission dialog can still appear.
        val legacyResult = performDelete(activity, pathSongs, false)
        withContext(Dispatchers.Main) { onDeleteFiles?.invoke(legacyResult) }

        if (legacyResult is DeleteResult.Success) successPaths += legacyResult.deletedPaths

        val trashResult = notifyDeleted(activity, uriSongs)

        withContext(Dispatchers.Main) { onDeleteFiles?.invoke(trashResult) }

        // A trash failure is returned only when the first step removed nothing. Otherwise it is
        // dropped: with 3 of 5 paths removed, the result is Success(3 paths, false) because 3 is
        // not equal to totalCount 5.
        when (trashResult) {
            is DeleteResult.Success -> successPaths += trashResult.deletedPaths
            is DeleteResult.Empty -> if (successPaths.isEmpty()) return DeleteResult.Empty
            is DeleteResult.Failure -> if (successPaths.isEmpty()) return trashResult
        }

        // Covers the case where both steps returned Success with empty path lists.
        if (successPaths.isEmpty()) return DeleteResult.Empty
        return DeleteResult.Success(successPaths, successPaths.size == totalCount)
    }

    /**
     * Below API 30, every song goes through performDelete with its confirmation dialog. On API 30
     * and up, an empty first group sends the second group to performDelete. An empty second group
     * shows a trash dialog and then calls notifyDeleted. Two non-empty groups go to deleteFiles.
     * The event is logged for any Success, partial ones included.
     */
    suspend fun processDelete(activity: AppCompatActivity, songs: List<Song>, onDeleteFiles: ((DeleteResult) -> Any?)?) {
        if (songs.isEmpty()) return
        // deleteFiles reports each partial result itself
        var callbackDeferred = false

        val result = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // The partition runs on the IO dispatcher and yields a pair, which is destructured
            // into the two groups.
            val (permanentOnly, trashable) = withContext(Dispatchers.IO) { PartitionSongsByStorageLambda(songs, activity)() }

            if (permanentOnly.isEmpty()) {
                val trashResult = performDelete(activity, trashable, true)
                trashResult
            } else if (trashable.isEmpty()) {
                // A single song's dialog names its title, with a null title shown as an empty
                // string. Several songs show a count formatted with Locale.ENGLISH instead of the
                // title.
                val confirmed = suspendCancellableCoroutine<Boolean> { cont ->
                    val permanentDialog: DeleteSongTrashDialog = if (permanentOnly.size == 1) {
                        val title = permanentOnly[0].title ?: ""
                        DeleteSongTrashDialog.show(activity, String.format(activity.getString(R.string.delete_single_title), "$title"), activity.getString(R.string.this_process_cannot_be_undone_single, activity.getString(R.string.ph_view_in_recycle_bin)), 1, DeleteConfirmCallback(cont))
                    } else {
                        val size = permanentOnly.size
                        val countText = String.format(Locale.ENGLISH, StringDecoder.decode("", ""), size)
                        StringDecoder.decode("", "")
                        DeleteSongTrashDialog.show(activity, String.format(activity.getString(R.string.delete_multi_title), countText), activity.getString(R.string.this_process_cannot_be_undone, activity.getString(R.string.ph_view_in_recycle_bin)), size, DeleteConfirmCallback(cont))
                    }
                    cont.invokeOnCancellation { permanentDialog.dismissAllowingStateLoss() }
                }

                // A declined dialog returns Empty without calling notifyDeleted, so nothing is
                // trashed.
                if (!confirmed) DeleteResult.Empty else notifyDeleted(activity, permanentOnly)
            } else {
                callbackDeferred = true
                deleteFiles(activity, permanentOnly, trashable, onDeleteFiles)
            }
        } else {
            performDelete(activity, songs, true)
        }

        if (result is DeleteResult.Success) SharedHelpers.logEvent("", "")
        // Skipped in the mixed branch, because deleteFiles has already reported each partial
        // result and a third call would report the same deletions again.
        if (!callbackDeferred) withContext(Dispatchers.Main) { onDeleteFiles?.invoke(result) }
    }

    /**
     * Runs in order: a permission check, an optional storage permission dialog, an optional
     * confirmation, a system request for the subset found by TrashRequests, and then deletion of
     * every song. A decline at any stage returns Empty before any file is deleted.
     */
    suspend fun performDelete(activity: AppCompatActivity, songs: List<Song>, showConfirmDialog: Boolean): DeleteResult {
        LoadingDialogFragment.controller.showDefault(activity)
        // The finally block dismisses the loading dialog even when the IO check throws or the
        // coroutine is cancelled.
        val hasPermission = try {
            withContext(Dispatchers.IO) { LegacyHasPermissionBlock(songs)(this) }
        } finally {
            LoadingDialogFragment.controller.dismiss()
        }

        if (!hasPermission) {
            val granted = suspendCancellableCoroutine<Boolean> { cont ->
                val dialog = SdcardPermissionDialog()
                dialog.permissionCallback = DeleteRequest(activity, cont)
                DialogManager.show(activity, dialog)
            }
            if (!granted) return DeleteResult.Empty
        }

        // On API 30 and up this uses DeleteSongPermanentDialog, given the title and a count of 1
        // for one song or just the count for several. Lower API levels use the DeleteSongDialog
        // factory with the permanent deletion warning.
        if (showConfirmDialog) {
            val dialogConfirmed = suspendCancellableCoroutine<Boolean> { cont ->
                val dialog: BindingBottomSheet = when {
                    Build.VERSION.SDK_INT >= Build.VERSION_CODES.R -> {
                        if (songs.size == 1) {
                            val title = songs[0].title ?: ""
                            val permanentDialog = DeleteSongPermanentDialog()
                            permanentDialog.arguments = Bundle().apply {
                                putString(StringDecoder.decode("", ""), title)
                                putInt(StringDecoder.decode("", ""), 1)
                            }
                            permanentDialog.callback = DeleteConfirmCallback(cont)
                            DialogManager.show(activity, permanentDialog)
                            permanentDialog
                        } else {
                            val size = songs.size
                            val permanentDialog = DeleteSongPermanentDialog()
                            permanentDialog.arguments = Bundle().apply {
                                putInt(StringDecoder.decode("", ""), size)
                            }
                            permanentDialog.callback = DeleteConfirmCallback(cont)
                            DialogManager.show(activity, permanentDialog)
                            permanentDialog
                        }
                    }
                    songs.size == 1 -> {
                        val title = songs[0].title ?: ""
                        SharedHelpers.logEvent(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                        val message = "$title"
                        DeleteSongDialog.DeleteSongDialogFactory.newInstanceForTitle(activity, message, R.string.delete_single_title, R.string.permanent_deletion_warning, DeleteConfirmCallback(cont))
                    }
                    else -> {
                        val size = songs.size
                        SharedHelpers.logEvent(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                        DeleteSongDialog.DeleteSongDialogFactory.newInstance(activity, size, R.string.delete_multi_title, R.string.permanent_deletion_warning, DeleteConfirmCallback(cont))
                    }
                }
                cont.invokeOnCancellation { dialog.dismissAllowingStateLoss() }
            }
            if (!dialogConfirmed) return DeleteResult.Empty
        }

        val mediaIds = songs.map { it.id }
        // Only the ids returned by queryMediaIds go into the system request, each as a content URI
        // under EXTERNAL_CONTENT_URI. If none are returned, the request is skipped.
        val trashableIds = withContext(Dispatchers.IO) { TrashRequests.queryMediaIds(mediaIds, activity, false) }.toSet()
        val trashable = songs.filter { it.id in trashableIds }
        if (trashable.isNotEmpty()) {
            val uris = ArrayList<Uri>(trashable.map { song -> ContentUris.withAppendedId(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, song.id) })
            val trashGranted = requestDelete(activity, uris)

            if (!trashGranted) return DeleteResult.Empty
        }

        LoadingDialogFragment.controller.showDefault(activity)
        val deletedPaths = try {
            // The IO block works on all songs, not just the subset sent in the request, and
            // returns the paths it actually removed.
            withContext(Dispatchers.IO) { LegacyDeletedPathsBlock(activity, songs)(this) }
        } finally {
            LoadingDialogFragment.controller.dismiss()
        }

        // The outcome depends on the count removed. All removed shows a toast and returns
        // Success(true). Some removed shows a result dialog listing only the songs whose path was
        // removed: for example 4 songs with 3 paths gives Success(3 paths, false). None removed
        // shows the no-permission dialog and returns Failure.
        return when {
            deletedPaths.size == songs.size -> {
                ToastCompat.e(true, activity, true, ResourceHelper.getPluralString(activity, R.plurals.ph_deleted_successfully, deletedPaths.size)).g()
                DeleteResult.Success(deletedPaths, true)
            }
            deletedPaths.isNotEmpty() -> {
                val safData = songs.filter { it.path in deletedPaths }
                val resultDialog = DeleteSongsResultDialog().apply {
                    arguments = bundleOf(StringDecoder.decode("", "") to safData)
                    callback = MultiDelegate(activity, 11)
                }
                DialogManager.show(activity, resultDialog)
                DeleteResult.Success(deletedPaths, false)
            }
            else -> {
                val dialog = DeleteSongsNoPermissionDialog().apply { callback = MultiDelegate(activity, 11) }
                DialogManager.show(activity, dialog)
                DeleteResult.Failure(Exception(StringDecoder.decode("", "")))
            }
        }
    }

    /**
     * Sends a trash request for the ids returned by queryMediaIds, then runs MoveToTrashLambda on
     * IO. Once that point is reached, it always returns Success with every requested path and
     * allDeleted true, because the value of MoveToTrashLambda is not used.
     */
    suspend fun notifyDeleted(activity: AppCompatActivity, songs: List<Song>): DeleteResult {
        val mediaIds = songs.map { it.id }
        val filePaths = songs.map { it.path }
        val toTrash = withContext(Dispatchers.IO) { TrashRequests.queryMediaIds(mediaIds, activity, false) }

        if (toTrash.isNotEmpty()) {
            val trashRequest = TrashRequests.createTrashRequest(activity, toTrash, true)
            if (trashRequest == null) {
                // The singular message is used for zero songs as well as one.
                val resId = if (songs.size <= 1) R.string.singular_none_of_the_files_were_moved_to_the_trash else R.string.plurals_none_of_the_files_were_moved_to_the_trash
                ToastCompat.e(false, activity, false, StringUtilsKt.buildStyledText(String.format(activity.getString(resId)), activity, ThemeUtils.resolveThemeColor(activity, R.attr.colorTag), 4)).g()
                return DeleteResult.Failure(IllegalStateException(StringDecoder.decode("", "")))
            }
            val granted = activity.launchIntentSender(trashRequest)
            // A declined system prompt returns Empty before MoveToTrashLambda runs.
            if (!granted) return DeleteResult.Empty
        }

        withContext(Dispatchers.IO) {
            MoveToTrashLambda(filePaths, songs, activity, mediaIds)(this)
        }

        // The count in the message is the number of requested paths: 3 songs pick the plural
        // resource with "3" and the recycle bin label as arguments.
        val resId = if (filePaths.size > 1) R.string.plurals_x_out_of_x_items_moved_to_recycle_bin else R.string.singular_x_out_of_x_items_moved_to_recycle_bin
        val recycleBinText = activity.getString(R.string.ph_view_in_recycle_bin)
        val message = activity.getString(resId, filePaths.size.toString(), recycleBinText)
        val styledMessage = StringUtilsKt.buildStyledText(message, activity, ThemeUtils.resolveThemeColor(activity, R.attr.colorTag), 4)
        val actionText = activity.getString(R.string.ph_undo)
        // The toast background is read from the colorSurface attribute of a new theme built from
        // the application resources and the saved background, not from the activity's theme.
        val backgroundColor = CallbackHelper.applyThemeAttribute(ThemeManager.getSavedBackground(), AppContextHolder.context.resources.newTheme(), true, R.attr.colorSurface, true).data
        val clickHandler = ClickHandler(activity, 6)
        ToastCompat.a(activity, styledMessage, actionText, backgroundColor, clickHandler).g()
        return DeleteResult.Success(filePaths, true)
    }
}
