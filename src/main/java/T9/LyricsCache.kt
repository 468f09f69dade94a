/*
 * Reads and writes lyrics-file rows in one table of the shared PlaylistDatabase, matched on the
 * key column. find queries by key and turns the first row into a LyricsFile through read. save
 * writes all six fields with a conflict-replace insert. findByKey and get forward to find, and
 * update and insert forward to save. Writes are synchronized on the instance, but reads are not.
 */
package T9

import android.content.ContentValues
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import app.lyrics.db.PlaylistDatabase
import app.lyrics.schema.MediaSources
import dev.android.player.lyrics.provider.data.LyricsFile

/** The stored lyrics files, by song key, in [PlaylistDatabase]. */
class LyricsCache {

    /**
     * Fetched from the holder on each access instead of being kept in a field.
     */
    private val database: PlaylistDatabase
        get() = PlaylistDatabase.Holder.instance

    /** The file stored under [key], or null. */
    fun find(key: String?): LyricsFile? {
        // A null key returns null without querying the database.
        if (key == null) return null
        // use closes the cursor even if read throws. Only the first matching row is read, so any
        // later row with the same key is ignored.
        database.readableDatabase.query(
            MediaSources.TABLE_NAME, null, "${MediaSources.COLUMN_KEY} = ?", arrayOf(key), null, null, null
        ).use { cursor ->
            return if (cursor.moveToFirst()) read(cursor) else null
        }
    }

    fun findByKey(key: String?): LyricsFile? = find(key)

    fun get(key: String?): LyricsFile? = find(key)

    /** Stores [file] under its key, replacing what was stored there. */
    @Synchronized
    fun save(file: LyricsFile) {
        val values = ContentValues().apply {
            put(MediaSources.COLUMN_KEY, file.key)
            put(MediaSources.COLUMN_PATH, file.path)
            put(MediaSources.COLUMN_SOURCES, file.sources)
            put(MediaSources.COLUMN_EXTENSION, file.extension)
            put(MediaSources.COLUMN_UPDATE, file.update)
            put(MediaSources.COLUMN_EXPIRED, file.expired)
        }
        // CONFLICT_REPLACE removes a row that clashes on a unique constraint before inserting the
        // new one.
        database.writableDatabase.insertWithOnConflict(
            MediaSources.TABLE_NAME, null, values, SQLiteDatabase.CONFLICT_REPLACE
        )
    }

    fun update(file: LyricsFile) = save(file)

    fun insert(file: LyricsFile) = save(file)

    /** Removes the file stored under the key of [file]; the number of rows removed. */
    @Synchronized
    fun delete(file: LyricsFile): Int =
        database.writableDatabase.delete(MediaSources.TABLE_NAME, "${MediaSources.COLUMN_KEY} = ?", arrayOf(file.key))

    private fun read(cursor: Cursor): LyricsFile = LyricsFile().apply {
        key = cursor.getString(cursor.getColumnIndexOrThrow(MediaSources.COLUMN_KEY))
        path = cursor.getString(cursor.getColumnIndexOrThrow(MediaSources.COLUMN_PATH))
        sources = cursor.getString(cursor.getColumnIndexOrThrow(MediaSources.COLUMN_SOURCES))
        extension = cursor.getString(cursor.getColumnIndexOrThrow(MediaSources.COLUMN_EXTENSION))
        update = cursor.getLong(cursor.getColumnIndexOrThrow(MediaSources.COLUMN_UPDATE))
        expired = cursor.getLong(cursor.getColumnIndexOrThrow(MediaSources.COLUMN_EXPIRED))
    }
}
