package app.loading2

/**
 * Holds back the library tabs' loading while it is closed (set while the library is being
 * rebuilt, e.g. during a restore); open by default.
 */
object FeatureGate {
    @Volatile
    private var closed = false

    @JvmStatic
    fun isEnabled(): Boolean = closed

    @JvmStatic
    fun isActive(): Boolean = closed

    @JvmStatic
    fun setClosed(value: Boolean) {
        closed = value
    }
}
