/*
 * Lazily builds one shared DatabaseHelper over a framework SQLite open helper and hands it out
 * through getDatabase and its alias get. createStore instead builds a fresh
 * BRActivityEmitContinuation over the context's content resolver. Both use the main-thread
 * scheduler from AppSchedulers.
 */
package app.database2

import android.content.Context
import androidx.sqlite.db.SupportSQLiteOpenHelper
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory
import app.AppContextHolder
import app.database.CallbackGroup
import app.schedulers.AppSchedulers
import app.store.BRActivityEmitContinuation
import app.store.DatabaseHelper
import strings.StringDecoder

object DatabaseProvider {

    /**
     * Public and writable, so setting it to null makes the next getDatabase call build a new
     * helper.
     */
    @JvmField
    var database: DatabaseHelper? = null

    @JvmStatic
    @Synchronized
    fun getDatabase(context: Context?): DatabaseHelper {
        // @Synchronized keeps two concurrent first calls through this method from both building a
        // helper. Once one exists, the context passed in is ignored, and a null context falls back
        // to AppContextHolder.context.
        if (database == null) {
            database = DatabaseHelper(
                supportHelper = FrameworkSQLiteOpenHelperFactory().create(
                    SupportSQLiteOpenHelper.Configuration(
                        context?.applicationContext ?: AppContextHolder.context,
                        StringDecoder.decode("", ""),
                        CallbackGroup(),
                        false,
                        false
                    )
                ),
                mainThreadScheduler = AppSchedulers.getMainThreadScheduler()
            )
        }
        return database!!
    }

    @JvmStatic
    fun get(context: Context?): DatabaseHelper = getDatabase(context)

    /**
     * Not cached: each call returns a new instance.
     */
    @JvmStatic
    fun createStore(context: Context) =
        BRActivityEmitContinuation(context.contentResolver, AppSchedulers.getMainThreadScheduler())
}
