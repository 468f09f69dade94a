package T3

/** The minified name of datatransport's log helper: [b] makes the log tag of a runtime part. */
object a_2 {
    @JvmStatic
    fun b(tag: String): String = "TRuntime.$tag"
}
