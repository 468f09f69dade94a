/*
 * Creates and rebuilds the SQLite tables of an event store: transport contexts, the events queued
 * under each, and name-value metadata for each event. Foreign keys chain the tables, so deleting a
 * context cascades to its events and their metadata.
 */
package store

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper

/** The database helper of the transport event store: [name] is the file, [version] the schema version. */
class EventSchemaManager(context: Context, name: String, version: Int) :
    SQLiteOpenHelper(context, name, null, version) {

    companion object {
        const val SCHEMA_VERSION = 7
    }

    override fun onConfigure(db: SQLiteDatabase) {
        // SQLite leaves foreign keys off per connection, so without this the ON DELETE CASCADE
        // clauses would do nothing.
        db.setForeignKeyConstraintsEnabled(true)
    }

    override fun onCreate(db: SQLiteDatabase) {
        db.execSQL(
            "CREATE TABLE transport_contexts (_id INTEGER PRIMARY KEY, backend_name TEXT NOT NULL, " +
                "priority INTEGER NOT NULL, next_request_ms INTEGER NOT NULL, extras BLOB)"
        )
        db.execSQL(
            "CREATE TABLE events (_id INTEGER PRIMARY KEY, context_id INTEGER NOT NULL, " +
                "transport_name TEXT NOT NULL, timestamp_ms INTEGER NOT NULL, uptime_ms INTEGER NOT NULL, " +
                "payload BLOB NOT NULL, code INTEGER, num_attempts INTEGER NOT NULL, " +
                "FOREIGN KEY (context_id) REFERENCES transport_contexts(_id) ON DELETE CASCADE)"
        )
        db.execSQL(
            "CREATE TABLE event_metadata (_id INTEGER PRIMARY KEY, event_id INTEGER NOT NULL, " +
                "name TEXT NOT NULL, value TEXT NOT NULL, " +
                "FOREIGN KEY (event_id) REFERENCES events(_id) ON DELETE CASCADE)"
        )
    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
        // Children are dropped before their parents. Any version change, up or down, discards all
        // stored events and rebuilds an empty schema.
        db.execSQL("DROP TABLE IF EXISTS event_metadata")
        db.execSQL("DROP TABLE IF EXISTS events")
        db.execSQL("DROP TABLE IF EXISTS transport_contexts")
        onCreate(db)
    }

    override fun onDowngrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
        // A downgrade is handled as an upgrade: drop and recreate.
        onUpgrade(db, oldVersion, newVersion)
    }
}
