package app.compat

/**
 * Whether the splash screen may play its richer animation. What the check looked at is not in
 * this checkout, so the plain animation is used.
 */
object CompatChecks {
    @JvmStatic
    fun isSupported(): Boolean = false
}
