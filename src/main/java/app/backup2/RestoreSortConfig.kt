/*
 * Restores saved list sort settings from a JSON backup file in the restore directory. The file is
 * parsed into one JSONObject. Each known section (songs, folders, albums, artists, genres and
 * their song lists) is then read as a key string and an order integer and turned into a
 * SortStatus. Most sections are written synchronously to the data store under their own name,
 * while genres go through CoroutineHelper. Absent sections are skipped, except All_Genres, which
 * falls back to a name sort. When every section has been handled, a success flag is pushed to the
 * backup result subject.
 */
package app.backup2

import android.content.Context
import android.util.JsonReader
import app.AppContextHolder
import app.backup.BackupEvents
import app.backup.BackupLog
import app.backup.RestoreBackupTask
import kotlin.Unit as UnitObject
import kotlin.coroutines.coroutineContext
import app.restore.RestoreSource
import app.storage.CoroutineHelper
import app.storage.SongHandler
import app.util3.AppUtils
import dev.android.player.framework.datastore.DataStoreHelper
import dev.android.player.framework.storage.sort.data.SortStatus
import java.io.BufferedReader
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.io.InputStreamReader
import org.json.JSONObject

/**
 * Holds no state of its own, so each call to restore overwrites the stored sort settings for
 * whichever sections the file contains.
 */
object RestoreSortConfig : BackupRestorer {
    @Throws(IOException::class)
    suspend fun restore(
        context: Context,
        backupDir: File,
        source: RestoreSource,
    ): UnitObject {
        BackupLog.logDebug(tag(), "RestoreSortConfig start")
        val configFile = File(backupDir, "SortBackupConfig.conf")
        // A missing file is not treated as an error: restore returns normally, changes no settings
        // and publishes no result event.
        if (!configFile.exists()) {
            BackupLog.logError(tag(), "RestoreSortConfigFile:onRestore: SortBackupConfig.conf not found")
            return UnitObject
        }
        // Passes the current coroutine context to AppUtils.checkContextJob before the file is
        // opened, so the job state is checked before any setting is written.
        AppUtils.checkContextJob(coroutineContext)
        val charset = Charsets.UTF_8
        // Decodes the file as UTF-8 through an 8192-character buffer and reads it as a stream of
        // JSON tokens.
        val reader = JsonReader(BufferedReader(InputStreamReader(FileInputStream(configFile), charset), 8192))
        // Reads the whole document into a JSONObject first, so the sections below can be looked up
        // by name in any order.
        val root: JSONObject = readJsonObject(reader)
        // Closing the JsonReader also closes the wrapped reader chain down to the FileInputStream.
        reader.close()

        // All_Song
        root.optJSONObject("All_Song")?.let {
            // The opt getters do not throw on missing fields; a missing order becomes 0, so
            // {"key":"title"} yields SortStatus("title", 0).
            val sort = SortStatus(it.optString("key"), it.optInt("order"))
            // Stores the text from SongHandler.sortStatusText under the same name as the JSON
            // section, so backup section names and data store keys have to match.
            DataStoreHelper.putSync(
                AppContextHolder.application,
                "All_Song",
                SongHandler.sortStatusText(
                    AppContextHolder.application,
                    "context",
                    sort,
                    DataStoreHelper
                )
            )
        }

        // All_Folder
        root.optJSONObject("All_Folder")?.let {
            val sort = SortStatus(it.optString("key"), it.optInt("order"))
            DataStoreHelper.putSync(
                AppContextHolder.application,
                "All_Folder",
                SongHandler.sortStatusText(
                    AppContextHolder.application,
                    "context",
                    sort,
                    DataStoreHelper
                )
            )
        }

        // Folder_Song
        root.optJSONObject("Folder_Song")?.let {
            val sort = SortStatus(it.optString("key"), it.optInt("order"))
            DataStoreHelper.putSync(
                AppContextHolder.application,
                "Folder_Song",
                SongHandler.sortStatusText(
                    AppContextHolder.application,
                    "context",
                    sort,
                    DataStoreHelper
                )
            )
        }

        // All_Album
        root.optJSONObject("All_Album")?.let {
            val sort = SortStatus(it.optString("key"), it.optInt("order"))
            DataStoreHelper.putSync(
                AppContextHolder.application,
                "All_Album",
                SongHandler.sortStatusText(
                    AppContextHolder.application,
                    "context",
                    sort,
                    DataStoreHelper
                )
            )
        }

        // Album_Song
        root.optJSONObject("Album_Song")?.let {
            val sort = SortStatus(it.optString("key"), it.optInt("order"))
            DataStoreHelper.putSync(
                AppContextHolder.application,
                "Album_Song",
                SongHandler.sortStatusText(
                    AppContextHolder.application,
                    "context",
                    sort,
                    DataStoreHelper
                )
            )
        }

        // All_Artist
        root.optJSONObject("All_Artist")?.let {
            val sort = SortStatus(it.optString("key"), it.optInt("order"))
            DataStoreHelper.putSync(
                AppContextHolder.application,
                "All_Artist",
                SongHandler.sortStatusText(
                    AppContextHolder.application,
                    "context",
                    sort,
                    DataStoreHelper
                )
            )
        }

        // Artist_Song
        root.optJSONObject("Artist_Song")?.let {
            val sort = SortStatus(it.optString("key"), it.optInt("order"))
            DataStoreHelper.putSync(
                AppContextHolder.application,
                "Artist_Song",
                SongHandler.sortStatusText(
                    AppContextHolder.application,
                    "context",
                    sort,
                    DataStoreHelper
                )
            )
        }

        // All_Genres
        val genres = root.optJSONObject("All_Genres")
        // Unlike the other sections, a backup without All_Genres resets the genre sort instead of
        // leaving the current one in place.
        if (genres != null) {
            val status = SortStatus(genres.optString("key"), genres.optInt("order"))
            CoroutineHelper.setAllGenresSortStatus(status)
        } else {
            // Fallback used when the section is absent: key "name" with order 1.
            val defaultStatus = SortStatus("name", 1)
            CoroutineHelper.setAllGenresSortStatus(defaultStatus)
        }

        // Genre_Song
        root.optJSONObject("Genre_Song")?.let {
            val status = SortStatus(it.optString("key"), it.optInt("order"))
            DataStoreHelper.putSync(
                AppContextHolder.application,
                "Genre_Song",
                SongHandler.sortStatusText(
                    AppContextHolder.application,
                    "context",
                    status,
                    DataStoreHelper
                )
            )
        }

        // Reached only after every present section has been written; an exception from parsing or
        // storing skips this emit and propagates to the caller.
        BackupEvents.resultSubject.onNext(true)
        BackupLog.logDebug(tag(), "RestoreSortConfigFile:onRestore: Success")
        return UnitObject
    }
}
