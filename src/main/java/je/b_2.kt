package je

/** The app's minified OkHttp utilities: [b] turns a timeout in seconds into milliseconds. */
object b_2 {
    @JvmStatic
    fun b(seconds: Long): Int = (seconds * 1000L).coerceAtMost(Int.MAX_VALUE.toLong()).toInt()
}
