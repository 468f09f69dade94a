package app.widget

import android.content.Context
import android.content.Intent
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelper
import app.functional.ValueConsumer
import app.sqlite.SupportOpenHelperFactory
import dev.android.player.app.business.desktop.WidgetControllerBroadCast

class WidgetDatabaseFactory(
    @JvmField val appContext: Context
) : ValueConsumer, SupportOpenHelperFactory.OpenHelperFactory {

    constructor(controller: WidgetControllerBroadCast, appContext: Context) : this(appContext)

    override fun accept(input: Any) {
        WidgetControllerBroadCast.forwardIntent(appContext, input as Intent)
    }

    override fun createOpenHelper(configuration: SupportOpenHelperFactory.Configuration): SupportOpenHelperFactory {
        val databaseName = configuration.name
        val callback = configuration.callback
        if (databaseName == null || databaseName.isEmpty()) {
            throw IllegalArgumentException("Must set a non-null database name to a configuration that uses the no backup directory.")
        }
        return FrameworkSQLiteOpenHelper(appContext, databaseName, callback, true, true)
    }
}
