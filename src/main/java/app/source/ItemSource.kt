package app.source

/** A source that hands out its items one at a time. */
interface ItemSource {
    fun next(): Any?
}
