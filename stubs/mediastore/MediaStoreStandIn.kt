/*
 * Answers each query from an in-memory SQLite index that is rebuilt whenever any file's path or
 * modified time changes. Each rebuild numbers the rows from 1 in path order, so unlike MediaStore
 * an _id can name a different file after a file is added or removed.
 */
package mediastore

import android.app.PendingIntent
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.database.Cursor
import android.database.MatrixCursor
import android.database.sqlite.SQLiteDatabase
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.os.Bundle
import android.os.CancellationSignal
import android.os.Environment
import android.provider.MediaStore
import java.io.File
import java.util.Locale

/**
 * Stand-in for the system's MediaStore provider (authority "media"), which Robolectric does not
 * have. It serves MediaStore.Audio rows (media, albums, artists, genres and their members,
 * playlists and their members) and MediaStore.Files rows for the audio files and .m3u playlists
 * found on the device's shared storage, and MediaStore.Images rows for its pictures (jpg, jpeg, png,
 * gif, webp), read again on every query. Tags come from
 * MediaMetadataRetriever; a file without tags gets its file name as title, its folder name as
 * album and "<unknown>" as artist, as MediaStore does.
 *
 * Like MediaStore, it answers only the columns it knows: a projection that names any other column
 * throws IllegalArgumentException("Invalid column ..."). Writing is not served: insert returns
 * null, update returns 0, delete removes the matching files from storage. No file is in the trash:
 * a query for trashed rows only (QUERY_ARG_MATCH_TRASHED = MATCH_ONLY) finds none. A trash or delete
 * request (MediaStore.createTrashRequest, createDeleteRequest) answers a PendingIntent that stands
 * for the system's confirmation screen; nothing is moved or deleted by it.
 *
 * Register it under Robolectric with Robolectric.setupContentProvider(MediaStoreStandIn::class.java, "media").
 */
class MediaStoreStandIn : ContentProvider() {

    override fun onCreate(): Boolean = true

    /**
     * Gives no MIME type for any uri, where MediaStore answers the dir or item type of its tables.
     */
    override fun getType(uri: Uri): String? = null

    override fun shutdown() {
        indexed?.close()
    }

    override fun query(
        uri: Uri, projection: Array<out String>?, selection: String?,
        selectionArgs: Array<out String>?, sortOrder: String?
    ): Cursor? {
        val db = index()
        val (table, where, whereArgs) = resolve(uri)
        val known = columnsOf(db, table)
        projection?.forEach { column ->
            if (column !in known) throw IllegalArgumentException("Invalid column $column")
        }
        val clauses = listOfNotNull(where, selection?.takeIf { it.isNotBlank() }?.let { "($it)" })
        val args = whereArgs + (selectionArgs?.toList() ?: emptyList())
        val cursor = db.query(
            table, projection, clauses.joinToString(" AND ").ifEmpty { null },
            args.toTypedArray().ifEmpty { null }, null, null, sortOrder
        )
        cursor.setNotificationUri(context!!.contentResolver, uri)
        return cursor
    }

    override fun query(uri: Uri, projection: Array<out String>?, queryArgs: Bundle?, cancellationSignal: CancellationSignal?): Cursor? {
        // ContentProvider's default passes on only the bundle's selection, its args and its sort
        // order. QUERY_ARG_LIMIT and QUERY_ARG_OFFSET are therefore dropped here, though
        // MediaStore applies them.
        val cursor = super.query(uri, projection, queryArgs, cancellationSignal)
        if (queryArgs?.getInt(MediaStore.QUERY_ARG_MATCH_TRASHED) != MediaStore.MATCH_ONLY || cursor == null) return cursor
        return MatrixCursor(cursor.columnNames).also { cursor.close() }
    }

    override fun call(method: String, arg: String?, extras: Bundle?): Bundle? = when (method) {
        "create_trash_request", "create_delete_request" -> Bundle().apply {
            // The PendingIntent carries only the call name as its intent action and opens no
            // system screen when sent.
            putParcelable("result", PendingIntent.getActivity(context, 0, Intent(method), PendingIntent.FLAG_IMMUTABLE))
        }
        else -> super.call(method, arg, extras)
    }

    override fun insert(uri: Uri, values: ContentValues?): Uri? = null

    override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<out String>?): Int = 0

    /**
     * Deletes the files behind the matched rows, so a playlist members uri deletes the tracks
     * themselves, where MediaStore only takes them off the playlist. Albums, artists and genres
     * uris throw here because those views have no _data column.
     */
    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?): Int {
        var deleted = 0
        query(uri, arrayOf(MediaStore.MediaColumns.DATA), selection, selectionArgs, null)?.use { cursor ->
            while (cursor.moveToNext()) {
                if (File(cursor.getString(0)).delete()) deleted++
            }
        }
        if (deleted > 0) context!!.contentResolver.notifyChange(uri, null)
        return deleted
    }

    /** The table (or view) a content uri reads, with the rows it is limited to. */
    private fun resolve(uri: Uri): Triple<String, String?, List<String>> {
        // The volume segment is not checked, so "internal" answers the same shared-storage rows,
        // whereas MediaStore keeps the internal volume apart.
        val segments = uri.pathSegments
        // segments[0] is the volume ("external", "external_primary", "internal")
        val path = segments.drop(1)
        val id = path.lastOrNull()?.toLongOrNull()
        return when {
            path == listOf("file") || (path.size == 2 && path[0] == "file") ->
                Triple("files", id?.let { "_id = ?" }, listOfNotNull(id?.toString()))
            path.size >= 2 && path[0] == "audio" && path[1] == "media" ->
                Triple("audio", id?.let { "_id = ?" }, listOfNotNull(id?.toString()))
            path.size >= 2 && path[0] == "audio" && path[1] == "albums" ->
                Triple("albums", id?.let { "_id = ?" }, listOfNotNull(id?.toString()))
            path.size >= 2 && path[0] == "audio" && path[1] == "artists" ->
                Triple("artists", id?.let { "_id = ?" }, listOfNotNull(id?.toString()))
            path.size == 4 && path[0] == "audio" && path[1] == "genres" && path[3] == "members" ->
                Triple("genre_members", "genre_id = ?", listOf(path[2]))
            path.size >= 2 && path[0] == "audio" && path[1] == "genres" ->
                Triple("genres", id?.let { "_id = ?" }, listOfNotNull(id?.toString()))
            path.size == 4 && path[0] == "audio" && path[1] == "playlists" && path[3] == "members" ->
                Triple("playlist_members", "playlist_id = ?", listOf(path[2]))
            path.size >= 2 && path[0] == "audio" && path[1] == "playlists" ->
                Triple("playlists", id?.let { "_id = ?" }, listOfNotNull(id?.toString()))
            path.size >= 2 && path[0] == "images" && path[1] == "media" ->
                Triple("images", id?.let { "_id = ?" }, listOfNotNull(id?.toString()))
            else -> throw IllegalArgumentException("Unknown URI $uri")
        }
    }

    private fun columnsOf(db: SQLiteDatabase, table: String): Set<String> =
        db.rawQuery("SELECT * FROM $table LIMIT 0", null).use { it.columnNames.toSet() }

    private var indexed: SQLiteDatabase? = null
    private var indexedListing: List<Pair<String, Long>> = emptyList()

    /** The index of the shared storage, read again when a file was added, removed or changed. */
    @Synchronized
    private fun index(): SQLiteDatabase {
        val files = Environment.getExternalStorageDirectory().walkTopDown().filter { it.isFile }.sortedBy { it.path }.toList()
        val listing = files.map { it.path to it.lastModified() }
        val current = indexed
        if (current != null && listing == indexedListing) return current
        return read(files).also {
            indexed = it
            indexedListing = listing
        }
    }

    /** Reads the files into a fresh in-memory database. */
    private fun read(files: List<File>): SQLiteDatabase {
        val db = SQLiteDatabase.create(null)
        db.execSQL(
            "CREATE TABLE audio (_id INTEGER PRIMARY KEY, _data TEXT, _display_name TEXT, title TEXT, " +
                "title_key TEXT, artist TEXT, artist_id INTEGER, artist_key TEXT, album TEXT, album_id INTEGER, " +
                "album_key TEXT, album_artist TEXT, genre TEXT, genre_id INTEGER, composer TEXT, year INTEGER, " +
                "track INTEGER, duration INTEGER, _size INTEGER, date_added INTEGER, date_modified INTEGER, " +
                "mime_type TEXT, is_music INTEGER, is_pending INTEGER, is_trashed INTEGER, date_expires INTEGER, bucket_id INTEGER, " +
                "bucket_display_name TEXT, relative_path TEXT, volume_name TEXT, media_type INTEGER)"
        )
        // Files rows here are the audio rows only, each with parent set to its own _id.
        // MediaStore's files table holds every indexed file and folder, and its parent names the
        // folder's row.
        db.execSQL("CREATE VIEW files AS SELECT *, _id AS parent FROM audio")
        db.execSQL(
            "CREATE VIEW albums AS SELECT album_id AS _id, album_id, album, album_key, artist, artist_id, " +
                "count(*) AS numsongs, min(year) AS minyear, max(year) AS maxyear, NULL AS album_art " +
                "FROM audio GROUP BY album_id"
        )
        db.execSQL(
            "CREATE VIEW artists AS SELECT artist_id AS _id, artist, artist_key, " +
                "count(DISTINCT album_id) AS number_of_albums, count(*) AS number_of_tracks " +
                "FROM audio GROUP BY artist_id"
        )
        db.execSQL(
            "CREATE VIEW genres AS SELECT genre_id AS _id, genre AS name FROM audio " +
                "WHERE genre_id IS NOT NULL GROUP BY genre_id"
        )
        db.execSQL("CREATE VIEW genre_members AS SELECT *, _id AS audio_id FROM audio WHERE genre_id IS NOT NULL")
        db.execSQL(
            "CREATE TABLE playlists (_id INTEGER PRIMARY KEY, _data TEXT, name TEXT, date_added INTEGER, " +
                "date_modified INTEGER)"
        )
        db.execSQL("CREATE TABLE playlist_map (_id INTEGER PRIMARY KEY, playlist_id INTEGER, audio_id INTEGER, play_order INTEGER)")
        db.execSQL(
            "CREATE VIEW playlist_members AS SELECT audio.*, playlist_map._id AS _id, playlist_map.audio_id, " +
                "playlist_map.playlist_id, playlist_map.play_order FROM playlist_map JOIN audio ON audio._id = playlist_map.audio_id"
        )
        // Only these five image columns exist, so asking for _size or mime_type throws here,
        // unlike MediaStore. Image ids also restart at 1, where MediaStore's are unique across all
        // media.
        db.execSQL(
            "CREATE TABLE images (_id INTEGER PRIMARY KEY, _data TEXT, _display_name TEXT, bucket_display_name TEXT, " +
                "date_modified INTEGER)"
        )

        val root = Environment.getExternalStorageDirectory()
        val albumIds = HashMap<String, Long>()
        val artistIds = HashMap<String, Long>()
        val genreIds = HashMap<String, Long>()
        val audioIds = HashMap<String, Long>()
        var nextId = 1L
        for (file in files) {
            val extension = file.extension.lowercase(Locale.ROOT)
            val mimeType = AUDIO_TYPES[extension] ?: continue
            val tags = readTags(file)
            val album = tags[MediaMetadataRetriever.METADATA_KEY_ALBUM] ?: file.parentFile?.name ?: UNKNOWN
            val artist = tags[MediaMetadataRetriever.METADATA_KEY_ARTIST] ?: UNKNOWN
            val genre = tags[MediaMetadataRetriever.METADATA_KEY_GENRE]
            val values = ContentValues().apply {
                put("_id", nextId)
                put("_data", file.path)
                put("_display_name", file.name)
                put("title", tags[MediaMetadataRetriever.METADATA_KEY_TITLE] ?: file.nameWithoutExtension)
                put("artist", artist)
                put("artist_id", artistIds.getOrPut(artist) { artistIds.size + 1L })
                put("album", album)
                put("album_id", albumIds.getOrPut(album) { albumIds.size + 1L })
                put("album_artist", tags[MediaMetadataRetriever.METADATA_KEY_ALBUMARTIST])
                put("genre", genre)
                put("genre_id", genre?.let { genreIds.getOrPut(it) { genreIds.size + 1L } })
                put("composer", tags[MediaMetadataRetriever.METADATA_KEY_COMPOSER])
                put("year", tags[MediaMetadataRetriever.METADATA_KEY_YEAR]?.toIntOrNull())
                // Keeps only the track number: a tag "3/12" gives 3, while MediaStore adds the
                // disc, so disc 2 track 3 reads 2003.
                put("track", tags[MediaMetadataRetriever.METADATA_KEY_CD_TRACK_NUMBER]?.substringBefore('/')?.toIntOrNull())
                put("duration", tags[MediaMetadataRetriever.METADATA_KEY_DURATION]?.toLongOrNull() ?: 0L)
                put("_size", file.length())
                // date_added is the file's modified time, not, as in MediaStore, the time the file
                // was first indexed.
                put("date_added", file.lastModified() / 1000)
                put("date_modified", file.lastModified() / 1000)
                put("mime_type", mimeType)
                put("is_music", 1)
                put("is_pending", 0)
                put("is_trashed", 0)
                put("bucket_id", (file.parent ?: "").lowercase(Locale.ROOT).hashCode())
                put("bucket_display_name", file.parentFile?.name)
                put("relative_path", file.parentFile?.relativeTo(root)?.path?.let { if (it.isEmpty()) "" else "$it/" })
                put("volume_name", MediaStore.VOLUME_EXTERNAL_PRIMARY)
                put("media_type", MediaStore.Files.FileColumns.MEDIA_TYPE_AUDIO)
            }
            db.insert("audio", null, values)
            audioIds[file.canonicalPath] = nextId
            nextId++
        }
        var playlistId = 1L
        for (file in files.filter { it.extension.equals("m3u", ignoreCase = true) }) {
            db.insert("playlists", null, ContentValues().apply {
                put("_id", playlistId)
                put("_data", file.path)
                put("name", file.nameWithoutExtension)
                put("date_added", file.lastModified() / 1000)
                put("date_modified", file.lastModified() / 1000)
            })
            var order = 0
            file.readLines().map { it.trim() }.filter { it.isNotEmpty() && !it.startsWith("#") }.forEach { entry ->
                val track = File(entry).let { if (it.isAbsolute) it else File(file.parentFile, entry) }
                val audioId = audioIds[track.canonicalPath] ?: return@forEach
                db.insert("playlist_map", null, ContentValues().apply {
                    put("playlist_id", playlistId)
                    put("audio_id", audioId)
                    put("play_order", order++)
                })
            }
            playlistId++
        }
        var imageId = 1L
        for (file in files.filter { it.extension.lowercase(Locale.ROOT) in IMAGE_TYPES }) {
            db.insert("images", null, ContentValues().apply {
                put("_id", imageId++)
                put("_data", file.path)
                put("_display_name", file.name)
                put("bucket_display_name", file.parentFile?.name)
                put("date_modified", file.lastModified() / 1000)
            })
        }
        return db
    }

    private fun readTags(file: File): Map<Int, String> {
        val tags = HashMap<Int, String>()
        val retriever = MediaMetadataRetriever()
        try {
            retriever.setDataSource(file.path)
            for (key in TAG_KEYS) {
                retriever.extractMetadata(key)?.takeIf { it.isNotBlank() }?.let { tags[key] = it }
            }
        } catch (e: Exception) {
            // Untagged or unreadable: the file-name defaults apply
        } finally {
            try {
                retriever.release()
            } catch (e: Exception) {
            }
        }
        return tags
    }

    companion object {
        private const val UNKNOWN = "<unknown>"

        private val AUDIO_TYPES = mapOf(
            "mp3" to "audio/mpeg", "m4a" to "audio/mp4", "aac" to "audio/aac", "flac" to "audio/flac",
            "ogg" to "audio/ogg", "opus" to "audio/ogg", "wav" to "audio/x-wav", "amr" to "audio/amr",
            "mid" to "audio/midi", "wma" to "audio/x-ms-wma"
        )

        private val IMAGE_TYPES = setOf("jpg", "jpeg", "png", "gif", "webp")

        private val TAG_KEYS = intArrayOf(
            MediaMetadataRetriever.METADATA_KEY_TITLE, MediaMetadataRetriever.METADATA_KEY_ARTIST,
            MediaMetadataRetriever.METADATA_KEY_ALBUM, MediaMetadataRetriever.METADATA_KEY_ALBUMARTIST,
            MediaMetadataRetriever.METADATA_KEY_GENRE, MediaMetadataRetriever.METADATA_KEY_COMPOSER,
            MediaMetadataRetriever.METADATA_KEY_YEAR, MediaMetadataRetriever.METADATA_KEY_CD_TRACK_NUMBER,
            MediaMetadataRetriever.METADATA_KEY_DURATION
        )
    }
}
