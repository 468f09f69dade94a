/*
 * Gathers the app's database migrations and schema callbacks into one callback at version 5 and
 * relays each lifecycle event to them. Callbacks run in the order init adds them, so one callback
 * may rely on tables that earlier ones created or migrated during the same event. Each relay holds
 * the list's lock, so two events passing through this group never run their loops at the same
 * time.
 */
package app.database

import app.db.framework.SqlDatabase
import app.sqlite.SupportOpenHelperFactory.DatabaseCallback
import strings.StringDecoder
import java.io.IOException

/** Forwards every database callback to all registered callbacks in order. */
class CallbackGroup : DatabaseCallback(5) {
    val callbacks: ArrayList<DatabaseCallback>

    init {
        StringDecoder.decode("", "")
        callbacks = ArrayList()
        // This order is the order in which every event reaches the callbacks; reordering the list
        // changes which migration sees the schema first.
        callbacks.add(ThreadSchemaV3Migration(5))
        callbacks.add(DatabaseMigration())
        val schemaV5Migration = SchemaV5Migration.getInstance()
        callbacks.add(schemaV5Migration)
        val scoreTableCallback = ScoreTableCallback.getInstance()
        callbacks.add(scoreTableCallback)
        callbacks.add(MessageSchemaV2Migration(5))
        callbacks.add(SchemaV1Migration(5))
        callbacks.add(SchemaV4Migration(5))
        callbacks.add(CloudDatabaseSchema(5))
    }

    /**
     * An exception from one callback ends the loop, so the callbacks after it never see the event.
     */
    override fun onCreate(db: SqlDatabase) {
        synchronized(callbacks) {
            for (callback in callbacks) {
                callback.onCreate(db)
            }
        }
    }

    override fun onOpen(db: SqlDatabase) {
        // The base onOpen runs before any member callback.
        super.onOpen(db)
        synchronized(callbacks) {
            for (callback in callbacks) {
                callback.onOpen(db)
            }
        }
    }

    override fun onPreMigrate(db: SqlDatabase) {
        synchronized(callbacks) {
            for (callback in callbacks) {
                callback.onPreMigrate(db)
            }
        }
    }

    override fun onUpgrade(db: SqlDatabase, oldVersion: Int, newVersion: Int) {
        synchronized(callbacks) {
            for (callback in callbacks) {
                callback.onUpgrade(db, oldVersion, newVersion)
            }
        }
    }

    override fun onPostMigrate(db: SqlDatabase) {
        synchronized(callbacks) {
            for (callback in callbacks) {
                callback.onPostMigrate(db)
            }
        }
    }

    /**
     * An IOException from any member propagates to the caller and skips the members that follow
     * it.
     */
    @Throws(IOException::class)
    override fun onDowngrade(db: SqlDatabase, oldVersion: Int, newVersion: Int) {
        synchronized(callbacks) {
            for (callback in callbacks) {
                callback.onDowngrade(db, oldVersion, newVersion)
            }
        }
    }
}
