package experiment

/** The remote layout experiment of the guide screen; the remote config is not here, so it is off. */
object LayoutConfig {
    @JvmStatic
    fun isEnabled(): Boolean = false
}
