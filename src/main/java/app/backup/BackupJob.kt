/*
 * Builds one backup archive and copies it to shared storage. run() checks for 80 MB of free space,
 * then writes backup files into the mode's staging directory and collects each one in a list. A
 * non-global backup always writes a fixed settings preset, the playlists and a count file. A
 * global backup writes settings and then only the parts whose BackupSettings flags are set. The
 * list is zipped into the given file, the staging directory is removed, and the archive is copied
 * out through MediaStore on Android 10 and later or by a plain file copy below that. Progress is
 * reported through BackupManager's running flag and BackupEvents start and success events, and a
 * successful run ends by deleting the local zip and removing its taskKey from BackupManager.jobs.
 */
package app.backup

import android.app.Application
import android.content.ContentResolver
import android.content.ContentValues
import android.os.Build
import android.provider.MediaStore
import android.util.Pair
import app.concurrent.CoroutineChecks
import app.AppContextHolder as AppContext
import app.database2.DatabaseProvider
import analytics.EventTracker as EventLogger
import app.export.CoverExporter
import app.export.LyricsExporter
import app.export.PlaylistExporter
import app.export.TagsExporter
import app.hash.HashUtils
import app.lyrics.db.PlaylistDatabase as LyricsDatabase
import app.library.db.PlaylistRepository
import app.media.SongRepository
import app.prefs.DeviceStorageUtils
import app.prefs.FileUtils
import app.scan.ScanFilterSettings
import app.schema.LyricsTable
import app.settings.SettingsBackupWriter
import app.sort.SortPreferences
import app.sqlite.SQLiteQueryBuilder as QueryBuilder
import app.backup.event.BackupEvent
import dev.android.player.framework.data.model.BackupSettings
import java.io.ByteArrayInputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.InputStream
import java.util.Collections
import kotlin.coroutines.coroutineContext
import musicplayer.musicapp.playmusic.mp3player.ui.backup.model.BackupMode
import musicplayer.musicapp.playmusic.mp3player.ui.backup.model.BackupStorageType
import musicplayer.musicapp.playmusic.mp3player.ui.backup.model.LocalInsufficientStorageException
import musicplayer.musicapp.playmusic.mp3player.ui.backup.model.ZipCreationFailedException
import org.json.JSONObject

/**
 * Holds what one run needs: file is the local zip target, startTime is the wall-clock start in
 * milliseconds used for the duration event, and taskKey identifies this job in BackupManager.jobs
 * so the job can remove itself at the end.
 */
class BackupJob(
    private val mode: BackupMode,
    private val storageType: BackupStorageType,
    private val application: Application,
    private val settings: BackupSettings,
    private val file: File,
    private val startTime: Long,
    private val taskKey: String,
    ) {

    /**
     * Between sections, ensureActive throws if the coroutine has been cancelled, so a cancelled
     * job stops before it writes the next part. Space and zip problems are thrown as exceptions to
     * the caller.
     */
    suspend fun run() {
        // The success event near the end is published with this fixed LOCAL value, while the start
        // event uses the constructor's storageType.
        val storage = BackupStorageType.LOCAL
        val mode = mode
        val settings = settings

        BackupNotifier.logEvent(
            strings.StringDecoder.i("", ""),
            strings.StringDecoder.i("", "") + mode + strings.StringDecoder.i("", "") + storageType
        )
        // The running flag is set before any file work and is cleared only near the end, after the
        // archive has been copied out.
        BackupManager.setRunning(true)
        BackupEvents.publishState(mode, BackupEvent.BackupStartEvent, storageType)

        // at least 80 MB must be free before anything is written
        if (DeviceStorageUtils.getAvailableStorageBytes() < 80L * 1024 * 1024) {
            // Thrown before anything is written. It carries the measured free bytes and the
            // 83,886,080-byte threshold (80 × 1024 × 1024).
            throw LocalInsufficientStorageException(
                DeviceStorageUtils.getAvailableStorageBytes(),
                80L * 1024 * 1024
            )
        }

        // Every staged artifact is appended here in write order, and both the second space check
        // and the zip step read this list.
        val files = ArrayList<File>()

        if (!mode.isGlobalBackup) {
            // Non-global backups ignore the caller's settings and always use this positional
            // preset, in which only the fourth flag is true.
            val defaultSettings = BackupSettings(false, false, false, true, false, false)
            val writer = SettingsBackupWriter(defaultSettings)
            CoroutineChecks.ensureActive(coroutineContext)
            val settingsFile = BackupFiles.getBackupFile(mode, "settings.bak")
            writer.write(settingsFile)
            files.add(settingsFile)
            BackupNotifier.log(strings.StringDecoder.i("", ""), strings.StringDecoder.i("", ""))

            // The exporter writes the playlists and returns the file, which is added to the
            // archive list directly.
            files.add(PlaylistExporter.export(mode))
            BackupNotifier.log(strings.StringDecoder.i("", ""), strings.StringDecoder.i("", ""))

            // playlist count and distinct song count, stored as "playlists-songs"
            val context = AppContext.application
            // Playlists whose type is 3 are excluded from both the playlist count and the song
            // count.
            val playlists = PlaylistRepository.getAllPlaylists(context).filter { it.type != 3 }
            // A set, so a song that appears in several playlists is counted once. For example,
            // playlists with songs {1, 2} and {2, 3} give two playlists and three ids, and the
            // file reads "2-3".
            val songIds = HashSet<Any?>()
            for (playlist in playlists) {
                val id = playlist.id
                val database = DatabaseProvider.get(context)
                val builder = QueryBuilder(strings.StringDecoder.i("", ""))
                builder.columns = arrayOf(strings.StringDecoder.i("", ""))
                builder.selection = strings.StringDecoder.i("", "")
                builder.selectionArgs = arrayOf(id)
                val query = builder.build()
                // Runs one query per playlist and maps each row's first column to a Long. Only the
                // first emitted list is taken, and an empty list is used when nothing is emitted,
                // so an empty playlist adds no ids.
                val rows = database.createQuery(strings.StringDecoder.i("", ""), query)
                    .mapRows { cursor -> cursor.getLong(0) }
                    .take(1L, io.reactivex.rxjava3.internal.operators.observable.l_2.a)
                    .firstOrDefault(Collections.EMPTY_LIST)
                songIds.addAll(rows as List<*>)
            }
            val counts = Pair(playlists.size, songIds.size)
            val countFile = File(BackupFiles.getBackupDir(mode), strings.StringDecoder.i("", ""))
            // Any count file left from an earlier run is removed before the new text is written.
            countFile.delete()
            countFile.writeText("${counts.first}-${counts.second}")
            files.add(countFile)
            BackupNotifier.log(strings.StringDecoder.i("", ""), strings.StringDecoder.i("", ""))
        } else {
            // Global backups use the caller's settings both for settings.bak and for deciding
            // which of the following parts are written.
            BackupNotifier.log(strings.StringDecoder.i("", ""), strings.StringDecoder.i("", "") + settings)
            val writer = SettingsBackupWriter(settings)
            CoroutineChecks.ensureActive(coroutineContext)
            val settingsFile = BackupFiles.getBackupFile(mode, "settings.bak")
            writer.write(settingsFile)
            files.add(settingsFile)
            BackupNotifier.log(strings.StringDecoder.i("", ""), strings.StringDecoder.i("", ""))

            if (settings.tags) {
                CoroutineChecks.ensureActive(coroutineContext)
                val tagsFile = BackupFiles.getBackupFile(mode, "MusicTagsBackupConfig.conf")
                // Reads every row of the musics table and hands the cursor to TagsExporter. use
                // closes the cursor afterwards, and cursor!! throws if the query returned null.
                DatabaseProvider.get(AppContext.application).query(QueryBuilder("musics").build()).use { cursor ->
                    TagsExporter.write(cursor!!, tagsFile)
                }
                files.add(tagsFile)
            }
            BackupNotifier.log(strings.StringDecoder.i("", ""), strings.StringDecoder.i("", ""))

            if (settings.covers) files.add(CoverExporter.export(mode))
            BackupNotifier.log(strings.StringDecoder.i("", ""), strings.StringDecoder.i("", ""))

            if (settings.lyrics) {
                CoroutineChecks.ensureActive(coroutineContext)
                // The lyrics file path comes from the same staging directory as the other parts,
                // so the final cleanup removes it too.
                val lyricsFile = BackupFiles.getLyricsBackupFile(BackupFiles.getBackupDir(mode))
                val data = SongRepository.getAllSongs(AppContext.application)
                // Each key is a hash of the song title followed by the artist name. The list
                // becomes a set when it is passed to the exporter, so duplicate title and artist
                // pairs collapse into one key.
                val keys = data.map { HashUtils.hash(it.title.toString() + it.artistName.toString()) }
                // Selects only lyric rows whose sources column is one of the four listed values.
                LyricsDatabase.Holder.instance.readableDatabase.query(
                    LyricsTable.NAME,
                    null,
                    "sources IN (?, ?, ?, ?)",
                    arrayOf("LOCAL_FILE", "CUSTOM_CLIP", "INPUT_OR_EDIT", "RESTORE"),
                    null,
                    null,
                    null
                ).use { cursor ->
                    LyricsExporter.write(cursor!!, lyricsFile, keys.toSet(), null)
                }
                files.add(lyricsFile)
            }
            BackupNotifier.log(strings.StringDecoder.i("", ""), strings.StringDecoder.i("", ""))

            if (settings.playlists) files.add(PlaylistExporter.export(mode))
            BackupNotifier.log(strings.StringDecoder.i("", ""), strings.StringDecoder.i("", ""))

            // Writes nine sort preferences as one JSON object. The key strings are the stored
            // format, including the plural All_Genres next to the singular names, so any reader
            // must use the same spellings.
            if (settings.sortSettings) {
                CoroutineChecks.ensureActive(coroutineContext)
                val json = JSONObject()
                json.put("All_Song", SortPreferences.getAllSongsSort().toJson())
                val allFolders = SortPreferences.getAllFoldersSort()
                val folderSongs = SortPreferences.getFolderSongsSort()
                json.put("All_Folder", allFolders.toJson())
                json.put("Folder_Song", folderSongs.toJson())
                val allAlbums = SortPreferences.getAllAlbumsSort()
                val albumSongs = SortPreferences.getAlbumSongsSort()
                json.put("All_Album", allAlbums.toJson())
                json.put("Album_Song", albumSongs.toJson())
                val allArtists = SortPreferences.getAllArtistsSort()
                val artistSongs = SortPreferences.getArtistSongsSort()
                json.put("All_Artist", allArtists.toJson())
                json.put("Artist_Song", artistSongs.toJson())
                val allGenres = SortPreferences.getAllGenresSort()
                val genreSongs = SortPreferences.getGenreSongsSort()
                json.put("All_Genres", allGenres.toJson())
                json.put("Genre_Song", genreSongs.toJson())
                val sortFile = BackupFiles.getBackupFile(mode, "SortBackupConfig.conf")
                writeJson(json, sortFile)
                files.add(sortFile)
            }
            BackupNotifier.log(strings.StringDecoder.i("", ""), strings.StringDecoder.i("", ""))

            if (settings.hideSettings) {
                CoroutineChecks.ensureActive(coroutineContext)
                val hiddenFile = BackupFiles.getBackupFile(mode, "ScanHiddenBackupConfig.conf")
                val backup = JSONObject()
                val context = AppContext.application
                // The scan filter's size and duration thresholds are stored next to the device id
                // that is written below.
                val filter = ScanFilterSettings.load(context)
                backup.put("size", filter.size)
                backup.put("duration", filter.duration)
                backup.put("device", DeviceStorageUtils.getDeviceId(context))
                val database = DatabaseProvider.get(context)
                // The whole incexc table is converted into the exclude value.
                database.query(QueryBuilder("incexc").build()).use { cursor ->
                    backup.put("exclude", com.google.android.play.core.appupdate.d_2.s(cursor!!))
                }
                // Only songs flagged is_hidden = 1 are exported, together with their _data column.
                database.rawQuery("SELECT _data, is_hidden FROM musics WHERE is_hidden = 1").use { cursor ->
                    backup.put("hidden_songs", com.google.android.play.core.appupdate.d_2.t(cursor!!))
                }
                writeJson(backup, hiddenFile)
                files.add(hiddenFile)
            }
            BackupNotifier.log(strings.StringDecoder.i("", ""), strings.StringDecoder.i("", ""))
        }

        // Second space check. The staged files must fit once more as the zip, plus the same 80 MB
        // margin. For example, 20 MB of staged files needs more than 100 MB free, and exactly 100
        // MB fails because the comparison is <=.
        val available = DeviceStorageUtils.getAvailableStorageBytes()
        val required = files.sumOf { BackupFiles.computeFolderSize(it) } + 80L * 1024 * 1024
        if (available <= required) {
            throw LocalInsufficientStorageException(available, required)
        }

        FileUtils.zipFiles(files, file)
        // A missing or zero-length zip raises ZipCreationFailedException before the staging
        // directory is deleted.
        if (!file.exists() || file.length() == 0L) {
            BackupNotifier.logEvent(
                strings.StringDecoder.i("", ""),
                strings.StringDecoder.i("", "") + mode + strings.StringDecoder.i("", "")
            )
            throw ZipCreationFailedException()
        }

        // The staging directory is removed only after the zip has been verified.
        BackupFiles.getBackupDir(mode).let { FileUtils.delete(it) }
        BackupNotifier.log(strings.StringDecoder.i("", ""), strings.StringDecoder.i("", ""))
        // Android 10 and above: copy the archive through MediaStore
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {

            val relativePath = when (mode.isGlobalBackup) {
                true -> BackupConstants.GLOBAL_BACKUP_RELATIVE_PATH
                false -> BackupConstants.BACKUP_RELATIVE_PATH
            }

            val fileName = file.name + strings.StringDecoder.i("", "")
            // now is divided by 1000 below, so that value is stored in seconds.
            val now = System.currentTimeMillis()

            val values = ContentValues()
            values.put(strings.StringDecoder.i("", ""), fileName)
            values.put(strings.StringDecoder.i("", ""), relativePath)
            values.put(strings.StringDecoder.i("", ""), strings.StringDecoder.i("", ""))
            values.put(strings.StringDecoder.i("", ""), now / 1000)
            values.put(strings.StringDecoder.i("", ""), file.length())

            val resolver: ContentResolver = AppContext.application.contentResolver

            // If the insert throws, uri becomes null and the copy is skipped without failing the
            // job.
            val uri = try {
                resolver.insert(MediaStore.Files.getContentUri(strings.StringDecoder.i("", "")), values)
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }

            // runCatching captures any copy failure. onFailure then deletes the inserted entry,
            // and the result is discarded, so the run still reaches its success steps.
            uri?.let { targetUri ->
                runCatching {
                    // A null stream is turned into an exception so that the onFailure cleanup runs
                    // for it as well.
                    val outStream = resolver.openOutputStream(targetUri)
                        ?: throw IllegalStateException(strings.StringDecoder.i("", ""))
                    outStream.use { output ->
                        FileInputStream(file).use { input ->
                            input.copyTo(output)
                            output.flush()
                        }
                    }
                    true
                }.onFailure {
                    // drop the incomplete entry
                    resolver.delete(targetUri, null, null)
                }
            }

        } else {

            // below Android 10: copy the archive straight into the public folder
            val relativePath = when (mode.isGlobalBackup) {
                true -> BackupConstants.GLOBAL_BACKUP_DIR
                false -> BackupConstants.BACKUP_DIR
            }

            // The folder comes from a path constant, and mkdirs creates any missing parent
            // directories.
            val targetFolder = File(relativePath)

            if (!targetFolder.exists()) {
                targetFolder.mkdirs()
            }

            val targetFile = File(targetFolder, file.name)
            // Kotlin's File.copyTo without overwrite throws if the target exists, so an archive
            // with the same name is removed first.
            if (targetFile.exists()) {
                targetFile.delete()
            }

            file.copyTo(targetFile)
        }

        // Auto backups prune the backup folder by passing it along with the new archive's name.
        // The pre-Android-10 directory constants are used here on every Android version.
        if (mode.isAutoBackup) {
            if (mode.isGlobalBackup) {
                BackupFileUtils.deleteOldBackups(BackupConstants.GLOBAL_BACKUP_DIR, file.name)
            } else {
                BackupFileUtils.deleteOldBackups(BackupConstants.BACKUP_DIR, file.name)
            }
        }

        BackupNotifier.log(strings.StringDecoder.i("", ""), strings.StringDecoder.i("", ""))
        BackupManager.setRunning(false)
        // The elapsed time is sent in whole seconds. For example, a startTime 12,500 ms in the
        // past gives 12.
        EventLogger.log(
            strings.StringDecoder.i("", ""),
            BackupFiles.getDurationLabel((System.currentTimeMillis() - startTime) / 1000)
        )
        BackupEvents.publishState(mode, BackupEvent.BackupEndEvent.Success, storage)
        // The local zip is deleted only after it has been copied to public storage or MediaStore,
        // or after a MediaStore copy has failed and been dropped.
        FileUtils.delete(file)
        BackupManager.jobs.remove(taskKey)

        BackupFiles.clearCaches()
    }

    /**
     * Serialises json with two-space indentation as UTF-8 and copies it into target through a
     * 4096-byte buffer. FileOutputStream truncates target, so any earlier file is replaced.
     */
    private fun writeJson(json: JSONObject, target: File) {
        val text = json.toString(2)
        val bytes = text.toByteArray(Charsets.UTF_8)
        val input: InputStream = ByteArrayInputStream(bytes)
        val buffer = ByteArray(4096)
        val output = FileOutputStream(target)
        while (true) {
            val read = input.read(buffer)
            if (read == -1) break
            output.write(buffer, 0, read)
        }
        output.flush()
        output.close()
        input.close()
    }
}
