package tracing

/** Trace section names longer than the platform accepts (127 characters) are cut. */
object TraceUtils {
    @JvmStatic
    fun truncateTag(tag: String): String = if (tag.length <= 127) tag else tag.substring(0, 127)
}
