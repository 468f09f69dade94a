/*
 * Opens the SQLite database that stores one row per lyrics file, keyed by a text column, with its
 * path, sources, extension, and update and expired integers that default to 0. The holder builds a
 * single instance lazily on the application context and shares it.
 */
package app.lyrics.db

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import app.AppContextHolder
import app.lyrics.schema.MediaSources

/** The database that keeps the stored lyrics files ([MediaSources]). */
class PlaylistDatabase(context: Context) : SQLiteOpenHelper(context, DATABASE_NAME, null, VERSION) {

    override fun onCreate(db: SQLiteDatabase) {
        db.execSQL(
            "CREATE TABLE IF NOT EXISTS ${MediaSources.TABLE_NAME} (" +
                "${MediaSources.COLUMN_KEY} TEXT PRIMARY KEY, " +
                "${MediaSources.COLUMN_PATH} TEXT, " +
                "${MediaSources.COLUMN_SOURCES} TEXT, " +
                "${MediaSources.COLUMN_EXTENSION} TEXT, " +
                "${MediaSources.COLUMN_UPDATE} INTEGER NOT NULL DEFAULT 0, " +
                "${MediaSources.COLUMN_EXPIRED} INTEGER NOT NULL DEFAULT 0)"
        )
    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
        // The table is created only if missing, so an upgrade keeps existing rows and leaves the
        // schema unchanged.
        onCreate(db)
    }

    object Holder {
        val instance: PlaylistDatabase by lazy { PlaylistDatabase(AppContextHolder.context) }
    }

    companion object {
        const val DATABASE_NAME = "lyrics.db"
        const val VERSION = 1
    }
}
