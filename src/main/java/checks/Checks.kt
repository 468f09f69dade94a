package checks

object Checks {
    /** Throws a [NullPointerException] with [message] when [value] is null. */
    @JvmStatic
    fun verify(value: Any?, message: String) {
        if (value == null) {
            throw NullPointerException(message)
        }
    }
}
