/*
 * Opens the session statistics database through SQLiteOpenHelper as a process-wide singleton,
 * building tables and indexes from statements decoded at run time. A fresh install runs every
 * create statement plus the version-two step. An upgrade from version 1 applies only that step,
 * while any other old version and every downgrade run three further decoded statements and then
 * rebuild through onCreate.
 */
package app.playsession.storage

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import strings.StringDecoder

class SessionDatabaseHelper(
        context: Context,
        databaseName: String,
        factory: SQLiteDatabase.CursorFactory?,
        version: Int
) : SQLiteOpenHelper(context, databaseName, factory, version) {

    companion object {
        /**
         * Volatile makes a helper published by one thread visible to the others without taking the
         * lock.
         */
        @Volatile var INSTANCE: SessionDatabaseHelper? = null

        @JvmStatic
        fun getInstance(context: Context): SessionDatabaseHelper =
            INSTANCE ?: synchronized(this) {
                // Checks again under the lock so two threads racing past the first check create
                // only one helper; the application context keeps the singleton from holding an
                // Activity.
                INSTANCE ?: SessionDatabaseHelper(context.applicationContext, "play_stats.db", null, 2).also { INSTANCE = it }
            }

        val CREATE_SESSIONS_TABLE: String = StringDecoder.decode("", "")

        val CREATE_DATE_INDEX: String = StringDecoder.decode("", "")

        val CREATE_SESSIONS_EXTRA_INDEX: String = StringDecoder.decode("", "")

        val CREATE_STATS_TABLE: String = StringDecoder.decode("", "")

        val CREATE_STATS_INDEX: String = StringDecoder.decode("", "")

        val UPGRADE_V1_TO_V2: String = StringDecoder.decode("", "")
    }

    override fun onCreate(db: SQLiteDatabase) {
        db.execSQL(CREATE_SESSIONS_TABLE)
        db.execSQL(CREATE_DATE_INDEX)
        db.execSQL(CREATE_SESSIONS_EXTRA_INDEX)
        db.execSQL(CREATE_STATS_TABLE)
        db.execSQL(CREATE_STATS_INDEX)
        db.execSQL(UPGRADE_V1_TO_V2)
    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
        when (oldVersion) {
            1 -> db.execSQL(UPGRADE_V1_TO_V2)
            else -> {
                db.execSQL(StringDecoder.decode("", ""))
                db.execSQL(StringDecoder.decode("", ""))
                db.execSQL(StringDecoder.decode("", ""))
                onCreate(db)
            }
        }
    }

    /**
     * Overriding this replaces SQLiteOpenHelper's default, which throws on a downgrade.
     */
    override fun onDowngrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
        db.execSQL(StringDecoder.decode("", ""))
        db.execSQL(StringDecoder.decode("", ""))
        db.execSQL(StringDecoder.decode("", ""))
        onCreate(db)
    }
}
