package config

/** Loads the app's config at start-up; makes the shared [ConfigEntry] if it is not there yet. */
object ConfigLoader {
    @JvmStatic
    fun load() {
        synchronized(ConfigEntry::class.java) {
            if (ConfigEntry.instance == null) {
                ConfigEntry.instance = ConfigEntry(0)
            }
        }
    }
}
