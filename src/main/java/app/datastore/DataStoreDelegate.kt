/*
 * Adapts androidx's preferencesDataStore into a delegate on Context, with the store's settings
 * fixed when this object is built. A given corruption handler is wrapped in a
 * ReplaceFileCorruptionHandler, and the Mapper supplies the migrations for each context.
 */
package app.datastore

import android.content.Context
import androidx.datastore.core.DataMigration
import androidx.datastore.core.DataStore
import androidx.datastore.core.handlers.ReplaceFileCorruptionHandler
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore
import app.function.Mapper
import app.support.CorruptionHandler
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty
import kotlinx.coroutines.CoroutineScope

/** A preferences data store named [name], one per process, opened on first use (androidx DataStore). */
class DataStoreDelegate(
    name: String,
    corruptionHandler: CorruptionHandler?,
    produceMigrations: Mapper,
    scope: CoroutineScope
) : ReadOnlyProperty<Context, DataStore<Preferences>> {

    /**
     * The casts are unchecked, so a wrong result type shows up only when the store calls the
     * handler or the migrations.
     */
    @Suppress("UNCHECKED_CAST")
    private val delegate = preferencesDataStore(
        name,
        corruptionHandler?.let { handler -> ReplaceFileCorruptionHandler { handler.produceNewData(it) as Preferences } },
        { context -> produceMigrations.apply(context) as List<DataMigration<Preferences>> },
        scope
    )

    /**
     * The androidx delegate opens the store on the first read and returns that same store on later
     * reads.
     */
    override fun getValue(thisRef: Context, property: KProperty<*>): DataStore<Preferences> =
        delegate.getValue(thisRef, property)
}
