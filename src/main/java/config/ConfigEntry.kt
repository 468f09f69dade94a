package config

import contracts.ConfigService

/** An entry of the app's config; [kind] says which. One shared instance is made at start-up. */
class ConfigEntry(val kind: Int) : ConfigService {
    companion object {
        @JvmStatic
        var instance: ConfigEntry? = null
    }
}
