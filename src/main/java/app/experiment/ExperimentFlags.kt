package app.experiment

/** The remote experiment of the permission screen (dark button style); the remote config is not here, so it is off. */
object ExperimentFlags {
    @JvmStatic
    fun isEnabled(): Boolean = false
}
