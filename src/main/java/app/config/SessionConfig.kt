package app.config

/** The config of the current session; dropped (set to null) when the splash screen resets it. */
class SessionConfig {
    companion object {
        @JvmStatic
        var instance: SessionConfig? = null
    }
}
