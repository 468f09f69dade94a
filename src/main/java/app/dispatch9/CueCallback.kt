package app.dispatch9

/** An event for the player's listeners: [invoke] delivers it to one of them. */
interface CueCallback {
    fun invoke(callbacks: Any?)
}
