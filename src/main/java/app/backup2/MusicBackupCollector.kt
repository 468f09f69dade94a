/*
 * Backs up music rows from a separate music database. collectMusicFiles hashes title plus artist
 * for every song in the base database's musics table, opens the music file read-only and selects
 * rows from four source types. writeMusicRows keeps the rows whose key is among those hashes and
 * copies each row's audio file into the output directory. It then writes every kept row's column
 * values, together with the copied file name, as one JSON array file.
 */
package app.backup2

import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import app.backup.BackupFiles
import app.backup.BackupLog
import app.backup.CollectOldBackupFileCoroutine
import app.content.MusicTable
import app.file.FileUtils
import app.hash.HashUtils
import app.media.query2.songsFromCursor
import strings.StringDecoder
import app.util3.AppUtils
import java.io.ByteArrayInputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

public object MusicBackupCollector : AdViewHelper {

    /**
     * Returns null and does nothing unless musicFile is given and musicFiles is non-empty; the
     * context check runs before any database is opened.
     */
    public fun collectMusicFiles(
        baseDB: SQLiteDatabase, backupDir: File, musicFile: File?,
        musicFiles: List<File>?, collector: CollectOldBackupFileCoroutine): Any? {

        if (musicFile != null && musicFiles != null && musicFiles.isNotEmpty()) {
            AppUtils.checkContextJob(collector.context)

            val musicsDir = BackupFiles.ensureSubDir(backupDir)

            // Each key is the hex digest of title and artist joined with no separator. For
            // example, title "Ab" with artist "c" and title "A" with artist "bc" both hash "Abc"
            // and so produce the same key.
            val baseSongs = baseDB.rawQuery("SELECT * FROM musics", null).use { cursor ->
                songsFromCursor(cursor, false)
                    .map { HashUtils.digestHex(it.title + it.artistName) }
                    .toSet()
            }

            val backupDB = BackupFiles.ensureSubDir(backupDir)
            val backupMusicDB = SQLiteDatabase.openDatabase(musicFile.path, null, SQLiteDatabase.OPEN_READONLY)
            val mediaSources = MusicTable.TABLE_SOURCES
            // The four types bind in order to the four placeholders in the IN clause, so the array
            // length must stay equal to the number of question marks.
            val mediaSourcesTypes = arrayOf("LOCAL_FILE", "CUSTOM_CLIP", "INPUT_OR_EDIT", "RESTORE")

            // Both use blocks close the cursor and the read-only database once every row has been
            // written, even if writing throws.
            backupMusicDB.use { db ->
                val cursor: Cursor = db.rawQuery("SELECT * FROM $mediaSources WHERE sources IN (?, ?, ?, ?)".trimIndent(), mediaSourcesTypes)

                cursor.use { origin ->
                    writeMusicRows(origin, backupDB, baseSongs, musicFiles)
                }
            }

            return musicsDir
        }

        return null
    }

    @Throws(IOException::class, JSONException::class)
    public fun writeMusicRows(
        cursor: Cursor,
        musicsDir: File,
        baseSongs: Set<String>,
        filesList: List<File>?
    ) {
        // Rows accumulate in memory and are written only after the loop; if no row passes, the
        // file still holds an empty array.
        val rows = JSONArray()
        val keyCol = cursor.getColumnIndexOrThrow(StringDecoder.decode("", ""))
        val pathCol = cursor.getColumnIndexOrThrow(StringDecoder.decode("", ""))

        while (cursor.moveToNext()) {
            // Only rows whose key is among the base songs are backed up
            if (!baseSongs.contains(cursor.getString(keyCol))) continue

            // When a file list is given, the row's path is matched by its last segment, so
            // "/a/b/x.mp3" finds the first listed file named "x.mp3". Without a list, the stored
            // path is used directly. In either case, a null path or no match skips the row.
            val existingFile: File = if (!filesList.isNullOrEmpty()) {
                val path = cursor.getString(pathCol) ?: continue
                val fileName = path.substringAfterLast('/')
                filesList.firstOrNull { it.name == fileName } ?: continue
            } else {
                File(cursor.getString(pathCol) ?: continue)
            }

            // Missing or zero-length files are logged and skipped, so they get no JSON entry.
            if (!existingFile.exists() || existingFile.length() == 0L) {
                val logTag = logTag()
                BackupLog.instance.logDebug(logTag, StringDecoder.decode("", "") + existingFile.path)
                continue
            }

            val dest = File(musicsDir, existingFile.name)
            if (existingFile.absolutePath == dest.absolutePath) {
                val logTag = logTag()
                BackupLog.instance.logDebug(logTag, "${StringDecoder.decode("", "")}${existingFile.name}${StringDecoder.decode("", "")}")
            } else {
                FileUtils.copyFile(existingFile, dest)
            }

            val entry = JSONObject()
            // Every column is stored as a string, and a SQL null becomes JSONObject.NULL so that
            // its key is kept in the entry.
            for (t in 0 until cursor.columnCount) {
                val name = cursor.getColumnName(t)
                val value = cursor.getString(t) ?: JSONObject.NULL
                entry.put(name, value)
            }
            // Store the copied file's name in the entry
            entry.put(StringDecoder.decode("", ""), dest.name)
            rows.put(entry)
        }

        // Write the JSON file
        ByteArrayInputStream(rows.toString().toByteArray(Charsets.UTF_8)).use { input ->
            val output = FileOutputStream(File(musicsDir, StringDecoder.decode("", "")))
            // The serialized UTF-8 bytes are copied to the output file in 4096-byte chunks.
            val buffer = ByteArray(4096)
            var bytes: Int
            while (input.read(buffer).also { bytes = it } != -1) output.write(buffer, 0, bytes)
            output.flush()
            output.close()
        }
    }
}
