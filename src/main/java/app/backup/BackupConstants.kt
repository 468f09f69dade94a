package app.backup

import android.os.Build
import android.os.Environment

/** Where local backup archives are kept, and what their names hold. */
object BackupConstants {
    private const val PLAYLIST_SUBDIR = "MusicPlayer/Backup/Playlist backup/"
    private const val GLOBAL_SUBDIR = "MusicPlayer/Backup/All data backup/"

    /** MediaStore relative paths (Android 10 and later). */
    val BACKUP_RELATIVE_PATH: String = Environment.DIRECTORY_DOCUMENTS + "/" + PLAYLIST_SUBDIR
    val GLOBAL_BACKUP_RELATIVE_PATH: String = Environment.DIRECTORY_DOCUMENTS + "/" + GLOBAL_SUBDIR

    /**
     * The folders of the archives: below Android 10 a real folder, from Android 10 the part of the
     * relative path that MediaStore queries match.
     */
    val BACKUP_DIR: String
        get() = if (Build.VERSION.SDK_INT >= 29) "/$PLAYLIST_SUBDIR"
        else Environment.getExternalStorageDirectory().path + "/" + BACKUP_RELATIVE_PATH
    val backupDirectory: String get() = BACKUP_DIR
    val GLOBAL_BACKUP_DIR: String
        get() = if (Build.VERSION.SDK_INT >= 29) "/$GLOBAL_SUBDIR"
        else Environment.getExternalStorageDirectory().path + "/" + GLOBAL_BACKUP_RELATIVE_PATH

    private val PREFIXES = listOf("AutoBackup_", "ManualBackup_", "AutoPlaylist_", "ManualPlaylist_")

    /** The time stamp that follows the archive's prefix (e.g. "ManualBackup_1700000000000.zip"), or 0. */
    fun getTimeStampFromBackupFileName(name: String): Long =
        name.substringAfterLast('_').substringBefore('.').toLongOrNull() ?: 0L

    fun getVersionFromName(name: String): Long = getTimeStampFromBackupFileName(name)

    fun isSupportedBackupFile(name: String): Boolean =
        PREFIXES.any { name.startsWith(it) } && name.endsWith(".zip")
}

fun String.isSupportedBackupFile(): Boolean = BackupConstants.isSupportedBackupFile(this)
