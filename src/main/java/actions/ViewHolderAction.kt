package actions

/** An action bound to a list item, run when the item is used. */
fun interface ViewHolderAction {
    fun execute()
}
