/*
 * Locates and prepares backup folders under the app's external cache directory, reads a backup's
 * mode from its file name, turns minutes into a bucketed label, sums the bytes of a file tree and
 * hands out per-path file keys. The get...Dir methods and getGroupedBackupDir create their folder
 * when missing, while getBackupDirPath and getGroupedBackupPath only build the File. The one
 * shared state is the fileHashes key cache, which clearCaches empties only while no download job
 * and no restore task is listed.
 */
package app.backup

import app.AppContextHolder
import strings.StringDecoder
import musicplayer.musicapp.playmusic.mp3player.ui.backup.model.BackupMode
import java.io.File
import java.util.Objects
import java.util.concurrent.ConcurrentHashMap

object BackupFiles {
    /**
     * Path-to-key cache filled by getFileHashKey. An entry is never recomputed, so a file whose
     * length changes keeps its first key until clearCaches succeeds.
     */
    val fileHashes = ConcurrentHashMap<String, String>()

    fun clearCaches() {
        // Clears only when both collections are empty; otherwise the call does nothing, so work
        // still running keeps the keys it already looked up.
        if (DownloadCache.activeJobs.isEmpty() && RestoreManager.runningTasks.isEmpty()) {
            fileHashes.clear()
        }
    }

    /**
     * Resolves the folder through getBackupDir, so the mode's folder is created even if the
     * returned file is never written.
     */
    fun getBackupFile(backupMode: BackupMode, fileName: String): File {
        return File(getBackupDir(backupMode), fileName)
    }

    fun getBackupDir(backupMode: BackupMode): File {
        // A when used as an expression must cover every BackupMode, so a new mode needs its own
        // folder name here before the code compiles.
        val directoryName = when (backupMode) {
            BackupMode.AUTO_GLOBAL -> StringDecoder.decode(
                "",
                ""
            )

            BackupMode.MANUAL_GLOBAL -> StringDecoder.decode(
                "",
                ""
            )

            BackupMode.AUTO_PLAYLIST -> StringDecoder.decode(
                "",
                ""
            )

            BackupMode.MANUAL_PLAYLIST -> StringDecoder.decode(
                "",
                ""
            )
        }
        // getExternalCacheDir returns null when external storage is unavailable, and a null parent
        // makes File treat the name as a path on its own.
        val backupDir = File(AppContextHolder.context.externalCacheDir, directoryName)
        if (!backupDir.exists()) {
            backupDir.mkdirs()
        }
        return backupDir
    }

    /**
     * Uses the same folder names as getBackupDir but creates nothing, for callers that only need
     * the path, for example to test whether the folder exists.
     */
    fun getBackupDirPath(backupMode: BackupMode): File {
        val directoryName = when (backupMode) {
            BackupMode.AUTO_GLOBAL -> StringDecoder.decode(
                "",
                ""
            )

            BackupMode.MANUAL_GLOBAL -> StringDecoder.decode(
                "",
                ""
            )

            BackupMode.AUTO_PLAYLIST -> StringDecoder.decode(
                "",
                ""
            )

            BackupMode.MANUAL_PLAYLIST -> StringDecoder.decode(
                "",
                ""
            )
        }
        return File(AppContextHolder.context.externalCacheDir, directoryName)
    }

    fun modeOf(fileName: String): BackupMode = parseBackupMode(fileName)

    /** The mode a backup file was made in, read from its [fileName]. */
    fun fileHashes(fileName: String): BackupMode = parseBackupMode(fileName)

    /** The folder a backup of [mode] is unpacked into. */
    fun backupFileFor(mode: BackupMode): File = getGroupedBackupDir(mode)

    /**
     * Markers are tested in a fixed order with case-sensitive matching, and the first match
     * decides: a name holding both the AUTO_GLOBAL and the MANUAL_PLAYLIST marker returns
     * AUTO_GLOBAL.
     */
    fun parseBackupMode(backupModeString: String): BackupMode {
        if (backupModeString.contains(StringDecoder.decode(
                    "",
                    ""
                ), false)
        ) {
            return BackupMode.AUTO_GLOBAL
        }
        if (backupModeString.contains(StringDecoder.decode(
                    "",
                    ""
                ), false)
        ) {
            return BackupMode.MANUAL_GLOBAL
        }
        if (backupModeString.contains(StringDecoder.decode(
                    "",
                    ""
                ), false)
        ) {
            return BackupMode.AUTO_PLAYLIST
        }
        if (backupModeString.contains(StringDecoder.decode(
                    "",
                    ""
                ), false)
        ) {
            return BackupMode.MANUAL_PLAYLIST
        }
        // Unrecognised names fall back to a manual global backup
        StringDecoder.decode("", "")
        StringDecoder.decode("", "")
        return BackupMode.MANUAL_GLOBAL
    }

    /**
     * Bounds are inclusive and tried from smallest up, so the first bound at or above the value
     * wins: 45 fails the 40 check and passes the 50 check. Zero and negative values take the first
     * label, and anything over 300 takes the final one.
     */
    fun getDurationLabel(durationMinutes: Long): String {
        if (durationMinutes <= 5) {
            return StringDecoder.decode(
                "",
                ""
            )
        }
        if (durationMinutes <= 10) {
            return StringDecoder.decode(
                "",
                ""
            )
        }
        if (durationMinutes <= 20) {
            return StringDecoder.decode(
                "",
                ""
            )
        }
        if (durationMinutes <= 30) {
            return StringDecoder.decode(
                "",
                ""
            )
        }
        if (durationMinutes <= 40) {
            return StringDecoder.decode(
                "",
                ""
            )
        }
        if (durationMinutes <= 50) {
            return StringDecoder.decode(
                "",
                ""
            )
        }
        if (durationMinutes <= 60) {
            return StringDecoder.decode(
                "",
                ""
            )
        }
        if (durationMinutes <= 90) {
            return StringDecoder.decode(
                "",
                ""
            )
        }
        if (durationMinutes <= 120) {
            return StringDecoder.decode(
                "",
                ""
            )
        }
        if (durationMinutes <= 150) {
            return StringDecoder.decode(
                "",
                ""
            )
        }
        if (durationMinutes <= 180) {
            return StringDecoder.decode(
                "",
                ""
            )
        }
        if (durationMinutes <= 210) {
            return StringDecoder.decode(
                "",
                ""
            )
        }
        if (durationMinutes <= 240) {
            return StringDecoder.decode(
                "",
                ""
            )
        }
        if (durationMinutes <= 270) {
            return StringDecoder.decode(
                "",
                ""
            )
        }
        if (durationMinutes <= 300) {
            return StringDecoder.decode(
                "",
                ""
            )
        }
        return StringDecoder.decode("", "")
    }

    /**
     * A file gives its length, a folder the sum of its children, a missing path 0. Example: a
     * folder with a 100-byte file and a subfolder holding a 50-byte file gives 150. Each recursive
     * call catches its own exceptions, so a failing child counts as 0 while its siblings are still
     * summed.
     */
    fun computeFolderSize(f: File): Long {
        try {
            if (!f.exists()) {
                return 0L
            }
            if (f.isFile()) {
                return f.length()
            }
            if (f.isDirectory()) {
                val files = f.listFiles()
                // listFiles returns null when the folder cannot be read, and that folder then
                // counts as 0.
                if (files != null) {
                    var size = 0L
                    val len = files.size
                    var i = 0
                    while (i < len) {
                        val file = files[i]
                        size += computeFolderSize(file)
                        ++i
                    }
                    return size
                }
            }
            return 0L
        } catch (e: Exception) {
            StringDecoder.decode(
                "",
                ""
            )
            StringDecoder.decode("", "")
            f.absolutePath
            return 0L
        }
    }

    /**
     * Name of the lyrics subfolder created by getLyricsBackupFile.
     */
    const val LYRICS_DIR = "lyrics"

    /** The folder of a backup that holds the saved lyrics files and their list (LyricsExporter). */
    fun getLyricsBackupFile(dir: File): File {
        val lyricsDir = File(dir, LYRICS_DIR)
        if (!lyricsDir.exists()) {
            lyricsDir.mkdirs()
        }
        return lyricsDir
    }

    /**
     * Creates the fixed-name child folder inside dir if it is missing, and dir too, since mkdirs
     * creates parents.
     */
    fun ensureSubDir(dir: File): File {
        val subDir = File(dir, StringDecoder.decode("", ""))
        if (!subDir.exists()) {
            subDir.mkdirs()
        }
        return subDir
    }

    // Cached key built from the file's name and length
    fun getFileHashKey(path: String): String {
        var hashValue = fileHashes[path]
        if (hashValue == null) {
            // Files with the same name and length in different folders get the same key, and a
            // missing file counts as length 0, since File.length returns 0 then.
            hashValue = Objects.hash(File(path).getName(), File(path).length()).toString()
            // If another thread stored a key first, its value is returned, so every caller sees
            // one key per path.
            val raceResult = fileHashes.putIfAbsent(path, hashValue)
            if (raceResult != null) {
                hashValue = raceResult
            }
        }
        return hashValue
    }

    fun ensureNestedDir(dir: File): File {
        val nestedDir = File(dir, StringDecoder.decode("", ""))
        if (!nestedDir.exists()) {
            nestedDir.mkdirs()
        }
        return nestedDir
    }

    /**
     * Unlike getBackupDir, the two global modes share one folder and the two playlist modes share
     * another. backupFileFor goes through here.
     */
    fun getGroupedBackupDir(backupMode: BackupMode): File {
        val directoryName = when (backupMode) {
            BackupMode.AUTO_GLOBAL, BackupMode.MANUAL_GLOBAL -> StringDecoder.decode(
                "",
                ""
            )

            BackupMode.AUTO_PLAYLIST, BackupMode.MANUAL_PLAYLIST -> StringDecoder.decode(
                "",
                ""
            )
        }
        val groupedDir = File(AppContextHolder.context.externalCacheDir, directoryName)
        if (!groupedDir.exists()) {
            groupedDir.mkdirs()
        }
        return groupedDir
    }

    /**
     * Path-only counterpart of getGroupedBackupDir: the same two folders, none created.
     */
    fun getGroupedBackupPath(backupMode: BackupMode): File {
        val directoryName = when (backupMode) {
            BackupMode.AUTO_GLOBAL, BackupMode.MANUAL_GLOBAL -> StringDecoder.decode(
                "",
                ""
            )

            BackupMode.AUTO_PLAYLIST, BackupMode.MANUAL_PLAYLIST -> StringDecoder.decode(
                "",
                ""
            )
        }
        return File(AppContextHolder.context.externalCacheDir, directoryName)
    }
}
