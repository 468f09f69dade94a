/*
 * Plays two roles with one application context. As a consumer, it forwards each received Intent to
 * WidgetControllerBroadCast.forwardIntent. As a SQLite open-helper factory, it rebuilds each
 * configuration so the database lives in the no-backup directory and may lose data during
 * recovery.
 */
package app.widget

import android.content.Context
import android.content.Intent
import androidx.sqlite.db.SupportSQLiteOpenHelper
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory
import app.functional.ValueConsumer
import dev.android.player.app.business.desktop.WidgetControllerBroadCast

class WidgetDatabaseFactory(
    @JvmField val appContext: Context
) : ValueConsumer<Any>, SupportSQLiteOpenHelper.Factory {

    /**
     * The controller argument is discarded; only the context is kept.
     */
    constructor(controller: WidgetControllerBroadCast, appContext: Context) : this(appContext)

    /**
     * A non-Intent value fails the cast and throws ClassCastException.
     */
    override fun accept(input: Any) {
        WidgetControllerBroadCast.forwardIntent(appContext, input as Intent)
    }

    override fun create(configuration: SupportSQLiteOpenHelper.Configuration): SupportSQLiteOpenHelper {
        val databaseName = configuration.name
        val callback = configuration.callback
        // A null or empty name, such as an in-memory database, is rejected because a no-backup
        // directory needs a file name.
        if (databaseName == null || databaseName.isEmpty()) {
            throw IllegalArgumentException("Must set a non-null database name to a configuration that uses the no backup directory.")
        }
        // Only the name and callback carry over, and the builder uses appContext rather than the
        // configuration's own context.
        return FrameworkSQLiteOpenHelperFactory().create(
            SupportSQLiteOpenHelper.Configuration.builder(appContext).name(databaseName).callback(callback)
                .noBackupDirectory(true).allowDataLossOnRecovery(true).build()
        )
    }
}
