package app.config

/** The config of the current session, if the start has made one. */
object ConfigState {
    val current: SessionConfig?
        get() = SessionConfig.instance
}
