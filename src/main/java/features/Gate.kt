package features

/** The remote switch of the theme discovery dialog: whether it is on, and whether it is held back. */
interface Gate {
    fun isActive(): Boolean

    fun isBlocked(): Boolean
}
