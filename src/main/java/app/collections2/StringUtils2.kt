package app.collections2

object StringUtils2 {
    /** [value] with '0' put in front until it is [length] characters long, so digit strings compare by value. */
    @JvmStatic
    fun padToLength(length: Int, value: String): String = value.padStart(length, '0')

    /** Whether [value] is null, empty or only whitespace. */
    @JvmStatic
    fun isBlank(value: CharSequence?): Boolean = value == null || value.isBlank()

    /** [value] without whitespace at its start and end. */
    @JvmStatic
    fun trim(value: CharSequence): CharSequence = value.trim()
}
