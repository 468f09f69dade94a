package replies

/** A successful reply to a channel message: the list holding the value. */
object ReplyLists {
    @JvmStatic
    fun success(value: Any?): List<Any?> = arrayListOf(value)
}
