package requests

/** A load to run off the caller's thread; [load] answers what it loaded. */
fun interface LoadRequest {
    fun load(): Any?
}
