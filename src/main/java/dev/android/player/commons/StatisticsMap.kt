/*
 * Keeps string keys mapped to nullable values, and addParams puts one entry and then returns the
 * same map, so several entries can be chained in one expression. Each overridden lookup, removal
 * and view only calls the HashMap version, so the map behaves as a plain HashMap.
 */
package dev.android.player.commons

class StatisticsMap : HashMap<String, Any?>() {

    /**
     * A repeated key replaces the earlier value, and a null value is still stored as an entry.
     */
    fun addParams(key: String, value: Any?): StatisticsMap {
        put(key, value)
        return this
    }

    override fun containsKey(key: String): Boolean {
        return super.containsKey(key)
    }

    override fun get(key: String): Any? {
        return super.get(key)
    }

    override fun getOrDefault(key: String, defaultValue: Any?): Any? {
        return super.getOrDefault(key, defaultValue)
    }

    override val keys: MutableSet<String>
        get() = super.keys

    override val entries: MutableSet<MutableMap.MutableEntry<String, Any?>>
        get() = super.entries

    override val size: Int
        get() = super.size

    override fun remove(key: String): Any? {
        return super.remove(key)
    }

    override val values: MutableCollection<Any?>
        get() = super.values

    override fun remove(key: String, value: Any?): Boolean {
        return super.remove(key, value)
    }

}
