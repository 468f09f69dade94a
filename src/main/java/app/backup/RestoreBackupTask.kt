/*
 * Restores an app backup from a zip archive. The archive is unpacked into a per-mode working
 * directory, and older archives that nest their files in sub-folders are flattened. A settings
 * file is then read to choose which restorers run, and all of them run inside one database
 * transaction. On success the image caches are cleared, the player service is stopped, the working
 * directory is deleted and the restore flag for the mode is reset.
 */
package app.backup

import app.AppContextHolder
import app.backup2.CoversRestorer
import app.backup2.HideSettingsRestorer
import app.backup2.LyricsRestorer
import app.backup2.MusicTagRestorer
import app.backup2.PlaylistRestorer
import app.backup2.RestoreSortConfig
import app.database2.DatabaseProvider
import app.prefs.FileUtils
import player2.PlayerServiceClient
import com.bumptech.glide.Glide
import dev.android.player.framework.data.model.BackupSettings
import java.io.BufferedReader
import java.io.File
import java.io.FileInputStream
import java.io.FileReader
import java.io.IOException
import java.util.zip.ZipEntry
import java.util.zip.ZipInputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import musicplayer.musicapp.playmusic.mp3player.ui.backup.model.BackupMode
import strings.StringDecoder

class RestoreBackupTask(
    private val backupFile: File,
    private val playlistOnly: Boolean
) {

    /**
     * Returns true once every selected restorer has run. Extraction errors and restorer exceptions
     * propagate to the caller. It must be called from a coroutine, and it switches dispatchers
     * itself only for the steps wrapped in withContext.
     */
    suspend fun run(): Boolean {
        var backupMode = BackupFiles.parseBackupMode(backupFile.getName())
        if (playlistOnly) {
            // Folds both global and playlist modes into the playlist mode of the same kind. For
            // example, AUTO_GLOBAL with playlistOnly becomes AUTO_PLAYLIST, so files go to that
            // mode's directory and that mode's flag is reset at the end.
            backupMode = when (backupMode) {
                BackupMode.MANUAL_GLOBAL, BackupMode.MANUAL_PLAYLIST -> BackupMode.MANUAL_PLAYLIST
                BackupMode.AUTO_GLOBAL, BackupMode.AUTO_PLAYLIST -> BackupMode.AUTO_PLAYLIST
            }
        }

        val restoreDir = BackupFiles.getGroupedBackupDir(backupMode)
        if (!restoreDir.exists()) {
            restoreDir.mkdirs()
        }

        // Extraction runs on the caller's dispatcher. Entries are written in archive order, and
        // each write reads from zipIn while it is positioned on the current entry.
        ZipInputStream(FileInputStream(backupFile)).use { zipIn ->
            var entry: ZipEntry?
            while (zipIn.nextEntry.also { entry = it } != null) {
                val currentEntry = entry!!
                val entryDest = File(restoreDir, currentEntry.name)
                // БЕЗОПАСНОСТЬ: Защита от Zip Path Traversal
                if (!entryDest.canonicalPath.startsWith(restoreDir.canonicalPath + File.separator)) {
                    // Aborts the whole restore. Entries already written stay in restoreDir because
                    // the cleanup at the end is never reached.
                    throw IOException(StringDecoder.decode("", "") + currentEntry.name)
                }
                if (currentEntry.isDirectory) {
                    entryDest.mkdirs()
                } else {
                    val parent = entryDest.parentFile
                    if (parent != null && !parent.exists()) {
                        parent.mkdirs()
                    }
                    FileUtils.writeStreamToFile(zipIn, entryDest.absolutePath)
                }
                zipIn.closeEntry()
            }
        }

        BackupLog.instance.logDebug(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
        var backupSettings: BackupSettings?
        if (File(
                BackupFiles.getGroupedBackupDir(backupMode),
                StringDecoder.decode("", "")
            ).exists()
        ) {
            // The space requested is a multiple of the archive size. A 100 MB backup asks for 200
            // MB here, or 300 MB in the branch below where the sub-folder layout must also be
            // flattened.
            RestoreManager.ensureFreeSpace(backupFile.length() * 2L)
        } else {
            BackupLog.instance.logDebug(
                StringDecoder.decode("", ""),
                StringDecoder.decode("", "")
            )
            RestoreManager.ensureFreeSpace(backupFile.length() * 3L)
            // Переносим в IO для старых бэкапов
            withContext(Dispatchers.IO) {
                collectOldBackupFile(restoreDir, backupMode)
            }
        }

        val sf =
            File(BackupFiles.getGroupedBackupDir(backupMode), StringDecoder.decode("", ""))
        // Lines are joined with no separators before parsing. A missing or unreadable file, or bad
        // JSON, falls back to a default BackupSettings.
        backupSettings = try {
            BufferedReader(FileReader(sf)).use { br ->
                val sb = StringBuilder()
                var line: String?
                while (br.readLine().also { line = it } != null) {
                    sb.append(line)
                }
                BackupSettings().fromJson(sb.toString())
            }
        } catch (e: Exception) {
            e.printStackTrace()
            BackupSettings()
        }

        BackupLog.instance.logDebug(
            StringDecoder.decode("", ""),
            StringDecoder.decode("", "") + backupSettings + StringDecoder.decode("", "") + playlistOnly
        )

        if (backupSettings == null) return false

        // Восстановление только плейлистов
        if (playlistOnly) {
            // Replaces every flag from the file. Only playlists is set explicitly; the other
            // restorers run only if their defaults in BackupSettings are true.
            backupSettings = BackupSettings(playlists = true)
        }

        // Harvested once, off the main thread, and shared by every restorer except lyrics, which
        // is given null.
        val pathMappings = withContext(Dispatchers.IO) {
            PathMappings.harvest()
        }

        val context = AppContextHolder.app
        DatabaseProvider.getDatabase(context).newTransaction().use { transaction ->
            if (backupSettings.tags) {
                MusicTagRestorer.restoreMusicTags(context, restoreDir, pathMappings)
            }

            if (backupSettings.covers) {
                CoversRestorer.restoreCovers(context, restoreDir, pathMappings)
            }

            if (backupSettings.lyrics) {
                LyricsRestorer.restoreLyrics(context, restoreDir, null)
            }

            if (backupSettings.playlists) {
                PlaylistRestorer.restorePlaylists(context, restoreDir, pathMappings)
            }

            if (backupSettings.sortSettings) {
                RestoreSortConfig.restore(context, restoreDir, pathMappings)
            }

            if (backupSettings.hideSettings) {
                HideSettingsRestorer.restoreHideSettings(context, restoreDir, pathMappings)
            }

            // Reached only if every enabled restorer returns without throwing.
            transaction.markSuccessful()
        }

        // clearMemory runs on Main. clearDiskCache then runs on the caller's dispatcher, because
        // Glide does not allow disk-cache clearing on the main thread.
        withContext(Dispatchers.Main) {
            Glide.get(AppContextHolder.app).clearMemory()
        }
        Glide.get(AppContextHolder.app).clearDiskCache()
        PlayerServiceClient.stop()
        // The working directory and the restore flag are cleaned up only on this success path.
        FileUtils.delete(restoreDir)
        RestoreManager.setRestoreFlag(backupMode, false)
        BackupLog.instance.logDebug(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
        return true
    }

    /** An older backup keeps its files in sub-folders: they are moved up into [restoreDir], where the restorers read them. */
    private fun collectOldBackupFile(restoreDir: File, backupMode: BackupMode) {
        // The files are collected into a list before any are moved, so renaming does not disturb
        // the walk. For example, restoreDir/a/x.json becomes restoreDir/x.json unless a file with
        // that name is already there; the first file to claim a name wins, and a failed rename is
        // ignored.
        restoreDir.walkTopDown()
            .filter { it.isFile && it.parentFile != restoreDir }
            .toList()
            .forEach { file ->
                val target = File(restoreDir, file.name)
                if (!target.exists()) {
                    file.renameTo(target)
                }
            }
    }
}
