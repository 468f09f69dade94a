/*
 * Builds a preferences DataStore over Okio storage on the system file system, with no migrations.
 * The file path is resolved through produceFile only when the storage asks for it. On corruption,
 * the file's data is replaced with whatever corruptionHandler.b returns for the exception.
 */
package app.datastore

import androidx.datastore.core.DataStore
import androidx.datastore.core.DataStoreFactory
import androidx.datastore.core.c_2
import androidx.datastore.core.handlers.ReplaceFileCorruptionHandler
import androidx.datastore.core.okio.OkioSerializer
import androidx.datastore.core.okio.OkioStorage
import androidx.datastore.preferences.core.Preferences
import java.io.File
import kotlinx.coroutines.CoroutineScope
import okio.FileSystem
import okio.Path.Companion.toPath

/** Makes a preferences data store in the file that [produceFile] names, written with [serializer]. */
object StoreFactory {
    /**
     * The result of b is cast to Preferences, so any other type fails while corruption is being
     * handled.
     */
    @JvmStatic
    fun create(
        serializer: OkioSerializer<Preferences>,
        corruptionHandler: c_2<Any?>,
        scope: CoroutineScope,
        produceFile: () -> File
    ): DataStore<Preferences> = DataStoreFactory.create(
        OkioStorage(FileSystem.SYSTEM, serializer) { produceFile().absolutePath.toPath() },
        ReplaceFileCorruptionHandler { e -> corruptionHandler.b(e) as Preferences },
        emptyList(),
        scope
    )
}
