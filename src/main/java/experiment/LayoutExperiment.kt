package experiment

/** The remote layout experiment of the language screen; the remote config is not here, so it is off. */
object LayoutExperiment {
    @JvmStatic
    fun isEnabled(): Boolean = false
}
