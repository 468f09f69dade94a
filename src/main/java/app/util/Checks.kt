package app.util

/** Argument and state checks. */
object Checks {
    /** Throws IllegalArgumentException when [condition] is false. */
    @JvmStatic
    fun checkArgument(condition: Boolean) {
        require(condition)
    }

    /** Throws NullPointerException with [message] when [value] is null. */
    @JvmStatic
    fun verify(value: Any?, message: String) {
        if (value == null) throw NullPointerException(message)
    }
}
