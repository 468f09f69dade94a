/*
 * A singleton helper that wraps one Preferences DataStore attached to a Context and exposes string
 * reads as Flows, one-shot snapshots and blocking calls. Reads map each emitted Preferences
 * snapshot to the key's value or a default. Writes and removals go through edit, and exceptions
 * raised there are caught and not rethrown to callers. The Sync variants wrap the suspend or Flow
 * calls in runBlocking, and getSync and putSync first reject calls made on the main looper thread.
 */
package dev.android.player.framework.datastore

import android.content.Context
import android.os.Looper
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.runBlocking
import strings.StringDecoder
import kotlin.coroutines.EmptyCoroutineContext

object DataStoreHelper {
    /**
     * JvmName fixes the name Java callers see for this extension property's getter.
     */
    @get:JvmName("getPreferencesDataStore")
    private val Context.dataStore: DataStore<Preferences> by preferencesDataStore(name = StringDecoder.decode("", ""))

    /**
     * Returns the DataStore instance associated with the given Context.
     */
    @JvmStatic
    fun getDataStore(context: Context): DataStore<Preferences> = context.dataStore

    /**
     * Reads Flow<String> for a specified key from the DataStore.
     */
    @JvmStatic
    fun get(context: Context, key: Preferences.Key<String>, default: String): Flow<String> {
        return getDataStore(context).data.onEach {
            StringDecoder.decode("", "")
            StringDecoder.decode("", "")
            StringDecoder.decode("", "")
            (it[key] ?: default).toString()
        }.map {
            // A snapshot without the key yields default, so an absent key with default "x" emits
            // "x".
            it[key] ?: default
        }
    }

    /**
     * Wraps the raw name in a string-typed key and delegates to the Flow overload above.
     */
    @JvmStatic
    fun get(context: Context, key: String, default: String): Flow<String> {
        val prefKey = stringPreferencesKey(key)
        return get(context, prefKey, default)
    }

    /**
     * Reads data(Map of string entries) from the DataStore.
     */
    suspend fun getAllStringEntries(context: Context): Map<String, String> {
        // first() takes the current snapshot and completes, so later changes are not observed.
        val storedData = getDataStore(context).data.first().asMap()
        // Keys become plain names and non-String values are dropped, e.g. {a="x", b=3} gives
        // {a="x"}.
        val result = storedData.mapKeys {
            it.key.name
        }.filterValues {
            it is String
        }.mapValues {
            it.value as String
        }
        return result
    }

    /**
     * Reads a key-based value from the DataStore.
     */
    @JvmStatic
    fun getSync(context: Context, key: String, default: String): String {
        val prefKey = stringPreferencesKey(key)
        // check throws IllegalStateException on the main looper thread, while threads without a
        // looper have a null myLooper() and pass.
        check(Looper.myLooper() != Looper.getMainLooper()) {
            StringDecoder.decode("", "")
            StringDecoder.decode("", "")
        }
        // Blocks the calling thread until the Flow emits its first value.
        return runBlocking(EmptyCoroutineContext) {
            get(context, prefKey, default).first()
        }
    }

    /**
     * Writes a key-based value to a DataStore.
     */
    suspend fun <T: Any> put(context: Context, key: Preferences.Key<T>, value: T) {
        // Failures from edit are caught here, so callers get no signal that the write was lost.
        try {
            getDataStore(context).edit {
                StringDecoder.decode("", "")
                StringDecoder.decode("", "")
                key.name
                StringDecoder.decode("", "")
                value.toString()
                it[key] = value
            }
        } catch (e: Exception) {
            e.message
        }
    }

    @JvmStatic
    fun putSync(context: Context, key: String, value: String) {
        val prefKey = stringPreferencesKey(key)
        // Uses the same main-thread guard as getSync before blocking.
        check(Looper.myLooper() != Looper.getMainLooper()) {
            StringDecoder.decode("", "")
            StringDecoder.decode("", "")
        }
        runBlocking {
            put(context, prefKey, value)
        }
    }

    /**
     * Removes a key-based value from the DataStore.
     */
    suspend fun <T: Any> remove(context: Context, key: Preferences.Key<T>) {
        try {
            getDataStore(context).edit {
                StringDecoder.decode("", "")
                StringDecoder.decode("", "")
                key.name
                // Removing a key that is not present leaves the stored preferences unchanged.
                it.remove(key)
            }
        } catch (e: Exception) {
            e.message
        }
    }

    /**
     * Removes a key-based value from the DataStore, blocking the calling thread.
     */
    fun removeSync(context: Context, key: String) {
        // Blocks whichever thread calls it until the removal in remove finishes or its exception
        // is caught.
        runBlocking {
            val prefKey = stringPreferencesKey(key)
            remove(context, prefKey)
        }
    }

}
