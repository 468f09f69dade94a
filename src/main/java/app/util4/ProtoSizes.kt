package app.util4

/** Protocol buffer sizes, under the minified name the billing library's code gives them. */
object ProtoSizes {
    /** The bytes that [value] takes as an unsigned varint (a field tag's size). */
    @JvmStatic
    fun zzw(value: Int): Int = when {
        value and (-1 shl 7) == 0 -> 1
        value and (-1 shl 14) == 0 -> 2
        value and (-1 shl 21) == 0 -> 3
        value and (-1 shl 28) == 0 -> 4
        else -> 5
    }
}
