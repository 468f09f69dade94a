package common

import java.io.Closeable
import java.io.InputStream

object StreamUtils {
    /** The whole of [input] read as UTF-8 text. */
    @JvmStatic
    fun readFully(input: InputStream): String = input.bufferedReader(Charsets.UTF_8).readText()

    @JvmStatic
    fun closeQuietly(closeable: Closeable?) {
        try {
            closeable?.close()
        } catch (e: Exception) {
        }
    }
}
