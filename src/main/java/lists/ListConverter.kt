package lists

/** The given song ids as an array, for the player's queue. */
object ListConverter {
    @JvmStatic
    fun convert(ids: MutableList<*>): LongArray = ids.map { (it as Number).toLong() }.toLongArray()
}
