package androidx.datastore.core

import androidx.datastore.core.handlers.ReplaceFileCorruptionHandler
import kotlinx.coroutines.CoroutineScope

/**
 * The minified name of the data store: the value of [storage], migrated first by the start-up tasks,
 * replaced with what [corruptionHandler] gives when the file is corrupt.
 */
class m_2<T>(
    storage: M_2<T>,
    initTasks: List<*>,
    corruptionHandler: c_2<T>,
    scope: CoroutineScope
) : DataStore<T> by DataStoreFactory.create(
    storage,
    ReplaceFileCorruptionHandler { e -> corruptionHandler.b(e) },
    @Suppress("UNCHECKED_CAST")
    (initTasks.flatMap { (it as f_2).migrations } as List<DataMigration<T>>),
    scope
)
