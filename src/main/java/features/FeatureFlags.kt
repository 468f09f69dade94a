package features

/** A remote feature switch of the language screen; the remote config is not here, so it is off. */
object FeatureFlags {
    @JvmStatic
    fun isEnabled(): Boolean = false
}
