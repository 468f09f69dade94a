package features

/** A remote feature switch of the language screen; the remote config is not here, so it is off. */
object FeatureFlags {
    @JvmStatic
    fun isEnabled(): Boolean = false

    /** The remote switch for offering the backup selector before a rescan; off without remote config. */
    @JvmField
    val backupSelectorEnabled: Boolean = false
}
