/*
 * Restores per-song tag values from a backup JSON array file into the app's database.
 * restoreMusicTags streams the file one record at a time and matches each record to a local Song,
 * first by path and then by hash key. It resolves album, artist and genre rows through the
 * findOrInsert helpers, which reuse a row with the same name or insert one with a new id from
 * SharedHelpers.randomPositiveId. Album rows inserted here take an artwork URI from a map that is
 * built once from the MediaStore album table.
 */
package app.backup2

import android.content.ContentUris
import android.content.ContentValues
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.net.Uri
import android.provider.MediaStore
import android.text.TextUtils
import android.util.JsonReader
import app.backup.BackupFiles
import app.backup.BackupLog
import app.backup.RestoreBackupTask
import app.store.DatabaseHelper
import app.database2.DatabaseProvider
import mediaquery.MediaQueryHelper.searchSongList
import app.restore.RestoreSource
import app.sqlite.SQLiteQueryBuilder
import strings.StringDecoder.decode
import app.typeface.SharedHelpers
import app.util3.AppUtils
import dev.android.player.framework.data.model.Song
import java.io.File
import kotlin.coroutines.coroutineContext
import java.io.FileInputStream
import org.json.JSONObject

object MusicTagRestorer : BackupRestorer, JsonStreams {

    /**
     * Looks up the artist by name and reads only the first matching row. When there is no match,
     * it inserts a row built from the new id and name with conflict code 5 and returns those same
     * values.
     */
    private fun findOrInsertArtist(db: DatabaseHelper, artist: String): ContentValues {
        val resultValues = ContentValues()
        val query = decode("", "")
        SQLiteQueryBuilder(query).apply {
            selection = decode("", "")
            selectionArgs = arrayOf(artist)
        }.also {
            db.query(it.build()).use { cursor ->
                if (cursor.moveToNext()) {
                    val artistId = cursor.getLong(cursor.getColumnIndexOrThrow(decode("", "")))
                    resultValues.put(decode("", ""), artistId)
                    resultValues.put(decode("", ""), artist)
                } else {
                    val id = SharedHelpers.randomPositiveId()
                    resultValues.put(decode("", ""), id)
                    resultValues.put(decode("", ""), artist)

                    db.insert(decode("", ""), 5, resultValues)
                }
            }
        }
        return resultValues
    }

    /**
     * An existing album matches only when both album name and artist name agree, and a hit copies
     * the album id and the artist id from that row.
     */
    private fun findOrInsertAlbum(db: DatabaseHelper, albumName: String, artistName: String, uriMap: Map<String, Uri>): ContentValues {
        val resultValues = ContentValues()
        val query = decode("", "")

        SQLiteQueryBuilder(query).apply {
            selection = decode("", "")
            selectionArgs = arrayOf(albumName, artistName)
        }.also {
            db.query(it.build()).use { cursor ->
                if (cursor.moveToNext()) {
                    resultValues.put(
                        decode("", ""),
                        cursor.getLong(cursor.getColumnIndexOrThrow(decode("", "")))
                    )

                    resultValues.put(decode("", ""), albumName)

                    resultValues.put(
                        decode("", ""),
                        cursor.getLong(cursor.getColumnIndexOrThrow(decode("", "")))
                    )
                    resultValues.put(decode("", ""), artistName)
                } else {
                    // Resolving the artist first means a new album row always points at an artist
                    // row, and the later findOrInsertArtist call in restoreMusicTags finds that
                    // row instead of inserting a second one.
                    val artistId = findOrInsertArtist(db, artistName).getAsLong(decode("", ""))
                    val albumId = SharedHelpers.randomPositiveId()
                    resultValues.put(decode("", ""), albumId)
                    resultValues.put(decode("", ""), albumName)

                    resultValues.put(decode("", ""), artistId)
                    resultValues.put(decode("", ""), artistName)

                    // Album art uri from the media store, when the album is known there
                    if (uriMap.containsKey(albumName)) {
                        // uriMap is keyed by album name alone, so store albums that share a name
                        // share whichever URI was put last.
                        resultValues.put(decode("", ""), uriMap[albumName].toString())
                    } else {
                        resultValues.putNull(decode("", ""))
                    }
                    db.insert(decode("", ""), 5, resultValues)
                }
            }
        }
        return resultValues
    }

    /**
     * Follows the same find-or-insert pattern as the artist lookup, keyed only by genre name.
     */
    private fun findOrInsertGenre(db: DatabaseHelper, genre: String): ContentValues {
        val resultValues = ContentValues()

        SQLiteQueryBuilder(decode("", "")).apply {
            selection = decode("", "")
        }.also { selectionArgsWith ->
            selectionArgsWith.selectionArgs = arrayOf(genre)
            db.query(selectionArgsWith.build()).use { cursor ->
                if (cursor.moveToNext()){
                    resultValues.put(decode("", ""),
                        cursor.getLong(cursor.getColumnIndexOrThrow(decode("", ""))))
                    resultValues.put(decode("", ""), genre)
                } else {

                    val newId = SharedHelpers.randomPositiveId()

                    resultValues.put(decode("", ""), newId)
                    resultValues.put(decode("", ""), genre)

                    db.insert(decode("", ""), 5, resultValues)
                }
            }
        }

        return resultValues
    }


    suspend fun restoreMusicTags(context: Context, dirFile: File, restoreSource: RestoreSource?) {
        BackupLog.logDebug(tag(), "RestoreMusicTagFile start, cache songs: ${restoreSource?.songMap()?.size}")

        val filePath: File = File(dirFile, "MusicTagsBackupConfig.conf")
        if (!filePath.exists()) {
            BackupLog.logDebug(tag(), "RestoreMusicTagFile:onRestore: ${filePath.name} not found")
            return
        }
        AppUtils.checkContextJob(coroutineContext)

        // A RestoreSource supplies cached maps; otherwise both maps are built from a fresh song
        // query, and associateBy keeps the last song when two share a path or hash key.
        val songMapForPath: Map<String, Song>?
        val songMapForHashKey: Map<String, Song>

        if (restoreSource != null) {
            songMapForPath = restoreSource.songMap()
            songMapForHashKey = restoreSource.songMapLazy.value
        } else {
            val songs = searchSongList(context)
            songMapForPath = songs.associateBy { it.path }
            songMapForHashKey = songs.associateBy { BackupFiles.getFileHashKey(it.path) }
        }

        val uriMap = mutableMapOf<String, Uri>()
        context.contentResolver.query(
            MediaStore.Audio.Albums.EXTERNAL_CONTENT_URI,
            arrayOf(decode("", ""),
                decode("", "")),
            null, null, null
        ).use {
            // The query may return a null cursor, and comparing with true makes the loop simply
            // not run in that case.
            while (it?.moveToNext() == true) {
                val albumId = it.getLong(it.getColumnIndexOrThrow(decode("", "")))
                val albumName = it.getString(it.getColumnIndexOrThrow(decode("", "")))
                if (!TextUtils.isEmpty(albumName)) {
                    val uri = ContentUris.withAppendedId(android.net.Uri.parse(decode("", "")), albumId)
                    uriMap[albumName] = uri
                }
            }
        }

        val databaseHelper = DatabaseProvider.getDatabase(context)
        // is_hidden is only written back when the scan-hidden backup file sits in the same
        // directory.
        val hasScanHidden = File(dirFile, "ScanHiddenBackupConfig.conf").exists()

        FileInputStream(filePath).bufferedReader().let { inputStream ->
            val reader = JsonReader(inputStream)
            // The file's top level must be an array, and each element is read as an object that
            // may be partial if it was malformed.
            reader.beginArray()
            while (reader.hasNext()) {
                val jsonObject = reader.readJsonObject()
                val pathInObj = jsonObject.opt("_data")
                if (pathInObj == null || pathInObj == JSONObject.NULL) {
                    continue
                }

                val keyHashObj = jsonObject.get(getIdKey()) ?: continue

                // Path match wins, and the hash key is a fallback for files that moved; records
                // whose song is not on the device are skipped.
                var currentSong = songMapForPath?.get(pathInObj)
                if (currentSong == null) {
                    currentSong = songMapForHashKey[keyHashObj]
                    if (currentSong == null) {
                        continue
                    }
                }

                val resultValues = ContentValues()
                // JSON null becomes "<unknown>", while an absent key makes opt return null rather
                // than NULL, so optString gives "" instead.
                val albumName = if (jsonObject.opt("album") != JSONObject.NULL) {
                    jsonObject.optString("album").trim()
                } else "<unknown>"
                val artistName = if (jsonObject.opt("artist") != JSONObject.NULL) {
                    jsonObject.optString("artist").trim()
                } else "<unknown>"

                // Album and artist are only relinked when a trimmed backup value differs from the
                // song's current one, and the lookups below use the untrimmed strings.
                if (currentSong.albumName != albumName || currentSong.artistName != artistName) {
                    val query = jsonObject.optString("album")
                    val secondQuery = jsonObject.optString("artist")

                    val albumValues: ContentValues =
                        findOrInsertAlbum(databaseHelper, query, secondQuery, uriMap)

                    val artistValues =
                        findOrInsertArtist(databaseHelper, jsonObject.optString("artist"))

                    resultValues.put("album_id", albumValues.getAsLong(""))
                    resultValues.put("album", jsonObject.optString("album"))

                    resultValues.put("artist_id", artistValues.getAsLong(""))
                    resultValues.put("artist", jsonObject.optString("artist"))
                }

                // Genre is set only when neither genre nor genre_id is JSON null; otherwise both
                // columns are cleared, so a backup with a null genre removes the song's current
                // genre.
                if (jsonObject.opt("genre") != JSONObject.NULL && jsonObject.opt("genre_id") != JSONObject.NULL) {
                    val genreValues = findOrInsertGenre(databaseHelper, jsonObject.optString("genre").trim())

                    resultValues.put("genre_id", genreValues.getAsLong(""))
                    resultValues.put("genre", jsonObject.optString("genre").trim())
                } else {
                    resultValues.putNull("genre_id")
                    resultValues.putNull("genre")
                }

                resultValues.put("title", jsonObject.optString("title"))
                // The cast throws when track is missing or not a number, which stops the restore
                // for all remaining records.
                resultValues.put("track", (jsonObject.opt("track") as Number).toInt())
                // optLong gives 0 when data_modified is absent.
                resultValues.put("data_modified", jsonObject.optLong("data_modified"))

                if (hasScanHidden) {
                    resultValues.put("is_hidden", jsonObject.optInt("is_hidden", 0))
                }

                // The row is keyed by the matched song's id, so every value gathered above lands
                // on that one song.
                databaseHelper.update(
                    "musics",
                    SQLiteDatabase.CONFLICT_REPLACE,
                    resultValues,
                    "",
                    currentSong.id.toString()
                )
            }
            reader.endArray()
            // Closing the JsonReader also closes the buffered reader and file stream beneath it.
            reader.close()
        }

        BackupLog.logDebug(tag(), "RestoreMusicTagFile:onRestore: success")
    }
}
