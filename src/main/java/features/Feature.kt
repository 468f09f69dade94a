package features

/** A platform feature that may be present on this device. */
interface Feature {
    fun getFeatureName(): String
    val isEnabled: Boolean
}
