package playlist

/** A source of refresh messages; [label] names it in the message text. */
fun interface RefreshState {
    fun label(): String
}
