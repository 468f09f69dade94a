package app.dispatch9

/** Number checks the decoders and players share. */
object GoogleDriveStorage {
    /** [value] kept within [min]..[max]. */
    @JvmStatic
    fun clamp(value: Long, min: Long, max: Long): Long = Math.max(min, Math.min(value, max))

    /** Throws when [value] is negative. */
    @JvmStatic
    fun check(value: Int) {
        require(value >= 0)
    }
}
