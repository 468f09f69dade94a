package app.prefs

/** Preferences being edited: [all] their entries, [put] sets one, [remove] drops one. */
interface MutablePrefs {
    fun all(): Map<String, Any?>

    fun put(key: String, value: Any?)

    fun remove(key: String): Any?
}
