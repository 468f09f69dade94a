package util

object TextUtil {
    /** Whether [name] can stand as a playlist name: not empty and not only blanks. */
    @JvmStatic
    fun isValidName(name: String?): Boolean = !name.isNullOrBlank()
}
