/*
 * Helpers for backup housekeeping on shared storage: removing backup files whose timestamps fall
 * after the app's install time, refusing to start work while a backup or restore runs, and
 * formatting paths for display. deleteOldBackups queries MediaStore on API 29 and above and scans
 * the directory with java.io.File on API 29 and below, so on API 29 both passes run. In both
 * passes the timestamp check goes through isNewerThan against the install time stored in AppPrefs.
 */
package app.backup

import android.app.RecoverableSecurityException
import android.content.Context
import android.os.Build
import android.provider.MediaStore
import android.widget.toast.ToastCompat
import app.log.ValueLogger
import app.prefs.AppPrefs
import plugins.ErrorReporter
import app.AppContextHolder
import musicplayer.musicapp.playmusic.mp3player.R
import musicplayer.musicapp.playmusic.mp3player.business.backup.LocalBackupStrategy
import musicplayer.musicapp.playmusic.mp3player.business.backup.RestoreRunner
import musicplayer.musicapp.playmusic.mp3player.business.backup.RunnerStatus
import strings.StringDecoder
import java.io.File
import java.io.IOException

object BackupFileUtils {
    init {
        StringDecoder.decode("", "")
    }

    @Throws(IOException::class)
    fun deleteOldBackups(path: String, skippableString: String) {
        val context = AppContextHolder.context
        // A missing key gives 0, which any positive timestamp exceeds, so every matching backup
        // file becomes a delete candidate.
        val installTime = AppPrefs.getInstance(context).prefs.getLong(AppPrefs.installTimeKey, 0)
        if (Build.VERSION.SDK_INT >= 29) {
            val mediaStoreUri = MediaStore.Files.getContentUri("external")
            val projection = arrayOf(
                MediaStore.Files.FileColumns._ID,
                MediaStore.Files.FileColumns.DISPLAY_NAME,
                MediaStore.Files.FileColumns.DATE_MODIFIED,
                MediaStore.Files.FileColumns.DATE_ADDED,
            )
            // A path under either backup root is widened to that root, so the query also covers
            // sibling subfolders.
            val selectionPath = when {
                path.startsWith("/MusicPlayer/Backup/All data backup/") ->
                    "/MusicPlayer/Backup/All data backup/"
                path.startsWith("/MusicPlayer/Backup/Playlist backup/") ->
                    "/MusicPlayer/Backup/Playlist backup/"
                else -> path
            }
            val selection = "${MediaStore.Files.FileColumns.RELATIVE_PATH} like ?"
            // The surrounding % wildcards match the folder anywhere inside RELATIVE_PATH.
            val selectionArgs = arrayOf("%$selectionPath%")
            val contentResolver = context.contentResolver
            val oldBackupIds = mutableListOf<Long>()
            val cursor = try {
                contentResolver.query(
                    mediaStoreUri,
                    projection,
                    selection,
                    selectionArgs,
                    null
                )
            } catch (e: Exception) {
                e.printStackTrace()
                // Returning here also skips the File-based pass below, even on API 29.
                return
            }
            cursor?.use {
                val idColumnIndex =
                    cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns._ID)
                val nameColumnIndex =
                    cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.DISPLAY_NAME)
                val dateTakenColumnIndex =
                    cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.DATE_MODIFIED)
                val dateTakenColumnIndex2 =
                    cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.DATE_ADDED)
                while (cursor.moveToNext()) {
                    val fileId = cursor.getLong(idColumnIndex)
                    val fileName = cursor.getString(nameColumnIndex)
                    // DATE_MODIFIED is preferred; a 0 there falls back to DATE_ADDED.
                    var dateAdded = cursor.getLong(dateTakenColumnIndex)
                    if (dateAdded == 0L) {
                        dateAdded = cursor.getLong(dateTakenColumnIndex2)
                    }
                    // Names containing skippableString are kept regardless of their date.
                    if (fileName.contains(skippableString)) {
                        continue
                    }
                    if (fileName.isSupportedBackupFile()) {
                        // Despite the list's name, it collects files timestamped after the install
                        // time.
                        if (dateAdded.isNewerThan(installTime)) {
                            oldBackupIds.add(fileId)
                        }
                    }
                }
            }
            if (oldBackupIds.isNotEmpty()) {
                val idString = oldBackupIds.joinToString(",")
                // All IDs go into a single IN clause, so one delete call removes every candidate.
                val where = "${MediaStore.Files.FileColumns._ID} IN ($idString)"
                try {
                    val deletedRows =
                        contentResolver.delete(
                            mediaStoreUri, where, null
                        )
                    ValueLogger.logValue(deletedRows)
                } catch (securityException: RecoverableSecurityException) {
                    // A scoped-storage denial is only reported; the user is not prompted and the
                    // rows are not deleted.
                    ErrorReporter.report(securityException)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
        if (Build.VERSION.SDK_INT <= 29) {
            val fileOrDirectory = File(path)
            val listOfFiles: Array<File>? = fileOrDirectory.listFiles()
            listOfFiles?.let { files ->
                for (file in files) {
                    if (file.name.contains(skippableString))
                        continue
                    if (file.name.isSupportedBackupFile()) {
                        val validDate =
                            BackupConstants.getTimeStampFromBackupFileName(file.name)
                        if (validDate.isNewerThan(installTime)) {
                            file.delete()
                        }
                    }
                }
            }
        }
    }

    /**
     * Checks the local backup runner first, then the restore tasks and the restore runner. The
     * first busy one gets its own toast and true is returned, so at most one toast appears.
     */
    fun isBackupBusy(context: Context): Boolean {
        if (LocalBackupStrategy.runnerStatusFlow.value != RunnerStatus.Idle) {
            ToastCompat.e(
                false,
                context, false, context.resources.getText(R.string.local_backup_running)
            ).g()
            return true
        }
        if (RestoreManager.runningTasks.isNotEmpty() ||
            RestoreRunner.DEFAULT_INSTANCE.runnerStatusFlow.value != RunnerStatus.Idle
        ) {
            ToastCompat.e(
                false,
                context, false, context.resources.getText(R.string.restore_process_is_running)
            ).g()
            return true
        }
        return false
    }

    /**
     * Example: with this = 1234567891 (10 digits) and backupDate = 1234567890123 (13 digits),
     * backupDate is cut to 1234567890, so the result is true. Only the stored value is ever
     * shortened; a longer receiver is compared as it is.
     */
    fun Long.isNewerThan(backupDate: Long): Boolean {
        var backupDate = backupDate
        // Cut the stored timestamp to the file timestamp's digit count so seconds and millis compare
        if (backupDate.toString().length > this.toString().length) {
            backupDate = backupDate.toString().substring(0, this.toString().length).toLong()
        }
        StringDecoder.decode("", "")
        StringDecoder.decode("", "")
        return this > backupDate
    }

    /** [path] as the user sees it: without the shared-storage root, between single slashes. */
    fun getReadablePath(path: String): String =
        trimSlashes(path.removePrefix(android.os.Environment.getExternalStorageDirectory().path))

    /** The name a backup file is shown under: its file name without the folders. */
    fun getDisplayName(fileName: String): String = fileName.substringAfterLast('/')

    /**
     * Examples: "//a/b//" gives "/a/b", "/" gives "/", and an empty path stays empty instead of
     * becoming "/".
     */
    fun trimSlashes(path: String): String {
        if (path.isEmpty()) {
            return ""
        }
        return "/" + path.trimStart('/').trimEnd('/')
    }
}
