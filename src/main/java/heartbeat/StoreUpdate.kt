package heartbeat

import app.prefs.MutablePrefs
import prefs.PrefStore

/** Records [date] under [key] (the user agent's day set), taking it out of every other agent's set. */
class StoreUpdate(
    private val store: HeartbeatStore,
    private val date: String,
    private val userAgent: String,
    private val key: PrefStore.Key<Set<String>>,
) : (MutablePrefs) -> Unit {
    override fun invoke(prefs: MutablePrefs) {
        for ((name, value) in prefs.all()) {
            if (name != key.name && value is Set<*> && date in value) {
                val rest = value.filterIsInstance<String>().toSet() - date
                if (rest.isEmpty()) prefs.remove(name) else prefs.put(name, rest)
            }
        }
        @Suppress("UNCHECKED_CAST")
        val days = (prefs.all()[key.name] as? Set<String>).orEmpty()
        prefs.put(key.name, days + date)
    }
}
