package checks

/** The argument check of the decompiled insets listeners: [value] must not be null. */
object ArgumentChecks {
    @JvmStatic
    fun checkArguments(first: String, second: String, value: Any?, third: String, fourth: String) {
        requireNotNull(value)
    }
}
