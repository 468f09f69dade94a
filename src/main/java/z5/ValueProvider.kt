package z5

/** Gives a value made elsewhere (a provider of the app's component graph). */
interface ValueProvider {
    fun provide(): Any?
}
