package app.flags

/** The flags a service starts with when none are given. */
object Flags {
    const val DEFAULT_FLAGS = 0
}
