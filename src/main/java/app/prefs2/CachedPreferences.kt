/*
 * Wraps a SharedPreferences with an in-memory map so that reads don't go back to the file. The map
 * is filled lazily from base.all on its first use, and every getter then answers from it. Edits
 * reach the map only through CachedEditor, which records each change both in a base editor and in
 * its own change list. On commit or apply the change list is copied into the map before the base
 * editor writes, so readers of this object see an edit before the file has it. Listeners are
 * registered on base and fire from base's writes.
 */
package app.prefs2

import android.content.Context
import android.content.SharedPreferences
import java.util.concurrent.ConcurrentHashMap

/**
 * SharedPreferences that keeps the values in memory: read once from the file, then answered from
 * memory; edits update memory on apply/commit and are written through to the file.
 */
class CachedPreferences(val base: SharedPreferences) : SharedPreferences {

    /** Opens the preferences file [name]; [flags] is kept for callers that pass [FLAG_BOTH]. */
    constructor(context: Context, name: String, flags: Int) :
        this(context.getSharedPreferences(name, Context.MODE_PRIVATE)) {
        this.flags = flags
    }

    /**
     * Instances built with the primary constructor keep FLAG_BOTH, and only the Context
     * constructor overwrites it.
     */
    var flags: Int = FLAG_BOTH

    /**
     * The first read or applied edit takes a snapshot of base.all. ConcurrentHashMap rejects null
     * keys and values, which is why the loop below skips them.
     */
    private val values: MutableMap<String, Any> by lazy {
        val map = ConcurrentHashMap<String, Any>()
        for ((key, value) in base.all) {
            if (key != null && value != null) map[key] = value
        }
        map
    }

    /**
     * Returns a copy, so changes a caller makes to the returned map never reach the cache.
     */
    override fun getAll(): MutableMap<String, *> = HashMap(values)

    /**
     * The safe cast makes a value stored under another type fall back to the default. For example,
     * a key holding the Int 5 read with getString gives defValue.
     */
    override fun getString(key: String?, defValue: String?): String? = values[key] as? String ?: defValue

    /**
     * Hands out a fresh mutable copy, so a caller changing the set leaves the cached one as it
     * was.
     */
    @Suppress("UNCHECKED_CAST")
    override fun getStringSet(key: String?, defValues: MutableSet<String>?): MutableSet<String>? =
        (values[key] as? Set<String>)?.toMutableSet() ?: defValues

    /**
     * The boxed type must match exactly: a key holding the Long 5 read with getInt gives defValue.
     */
    override fun getInt(key: String?, defValue: Int): Int = values[key] as? Int ?: defValue

    override fun getLong(key: String?, defValue: Long): Long = values[key] as? Long ?: defValue

    override fun getFloat(key: String?, defValue: Float): Float = values[key] as? Float ?: defValue

    override fun getBoolean(key: String?, defValue: Boolean): Boolean = values[key] as? Boolean ?: defValue

    /**
     * A null key answers false without reaching the map.
     */
    override fun contains(key: String?): Boolean = key != null && values.containsKey(key)

    /**
     * Each call makes a new editor with its own base editor and change list, so separate editors
     * don't see each other's pending changes.
     */
    override fun edit(): SharedPreferences.Editor = CachedEditor()

    /**
     * Listeners hear only base's writes. Memory is updated before base writes, so a listener that
     * reads through this object sees the new value.
     */
    override fun registerOnSharedPreferenceChangeListener(listener: SharedPreferences.OnSharedPreferenceChangeListener?) {
        base.registerOnSharedPreferenceChangeListener(listener)
    }

    override fun unregisterOnSharedPreferenceChangeListener(listener: SharedPreferences.OnSharedPreferenceChangeListener?) {
        base.unregisterOnSharedPreferenceChangeListener(listener)
    }

    /** The editor type callers cast [edit] to; [CachedEditor] is the one handed out. */
    abstract inner class Editor : SharedPreferences.Editor

    inner class CachedEditor : Editor() {
        private val editor: SharedPreferences.Editor = base.edit()
        /**
         * Keeps the order of the puts; a later put for the same key replaces the earlier one, and
         * a null value stands for a removal.
         */
        private val changes = LinkedHashMap<String, Any?>()
        private var clear = false

        /**
         * Null keys still reach the base editor but are not recorded for memory.
         */
        private fun put(key: String?, value: Any?): CachedEditor {
            if (key != null) changes[key] = value
            return this
        }

        override fun putString(key: String?, value: String?): SharedPreferences.Editor {
            editor.putString(key, value); return put(key, value)
        }

        override fun putStringSet(key: String?, values: MutableSet<String>?): SharedPreferences.Editor {
            // Records a copy of the set, so later changes to the caller's set don't alter the
            // cache.
            editor.putStringSet(key, values); return put(key, values?.toSet())
        }

        override fun putInt(key: String?, value: Int): SharedPreferences.Editor {
            editor.putInt(key, value); return put(key, value)
        }

        override fun putLong(key: String?, value: Long): SharedPreferences.Editor {
            editor.putLong(key, value); return put(key, value)
        }

        override fun putFloat(key: String?, value: Float): SharedPreferences.Editor {
            editor.putFloat(key, value); return put(key, value)
        }

        override fun putBoolean(key: String?, value: Boolean): SharedPreferences.Editor {
            editor.putBoolean(key, value); return put(key, value)
        }

        override fun remove(key: String?): SharedPreferences.Editor {
            editor.remove(key); return put(key, null)
        }

        /**
         * The clear is kept as a flag and is applied before all puts, whatever the call order. For
         * example, put a=1, then clear, then apply still leaves a=1 in memory.
         */
        override fun clear(): SharedPreferences.Editor {
            editor.clear()
            clear = true
            return this
        }

        private fun applyToMemory() {
            if (clear) values.clear()
            for ((key, value) in changes) {
                if (value == null) values.remove(key) else values[key] = value
            }
        }

        /**
         * Memory takes the edit first. The result reported is base's alone, and memory keeps the
         * edit even when base's commit returns false.
         */
        override fun commit(): Boolean {
            applyToMemory()
            return editor.commit()
        }

        /**
         * Memory changes are visible at once, while base writes the file in the background.
         */
        override fun apply() {
            applyToMemory()
            editor.apply()
        }
    }

    companion object {
        /** Values are read from memory and written through to the file. */
        const val FLAG_BOTH = 3

        /** Key of the time the last local restore finished. */
        val lastRestoreTimeKey: String = strings.StringDecoder.decode("", "")

        /**
         * Volatile, so a thread that skips the lock still sees a fully built instance.
         */
        @Volatile
        private var instance: CachedPreferences? = null

        /** The app's cached preferences file, opened on first use. */
        @JvmStatic
        fun getInstance(context: Context): CachedPreferences =
            instance ?: synchronized(this) {
                // The second check inside the lock makes concurrent first calls create only one
                // instance. The constructor is handed the application context rather than the
                // caller's context.
                instance ?: CachedPreferences(context.applicationContext, strings.StringDecoder.decode("", ""), FLAG_BOTH).also { instance = it }
            }

        /**
         * Every access goes through getInstance, so after the first access it returns the same
         * shared instance.
         */
        val prefs: CachedPreferences
            get() = getInstance(app.AppContextHolder.app)
    }
}
