/*
 * String-keyed HashMap whose addParams returns the same map for chained puts.
 */
package androidx.appcompat.app.player.commons

class StatisticsMap : HashMap<String, Any?>() {
    fun addParams(key: String, value: Any?): StatisticsMap {
        put(key, value)
        return this
    }
}
