package app.lyrics.store

import app.AppContextHolder
import java.io.File
import java.io.InputStream

/** Saves lyrics text to the app's lyrics folder, one file per lyrics key. */
object LyricsCacheWriter {

    /** The folder that holds the saved lyrics files. */
    @JvmStatic
    val directory: File
        get() = File(AppContextHolder.context.filesDir, "lyrics").apply { mkdirs() }

    /** Copies [input] into the file named [key] (replacing it), closes [input] and returns the file. */
    @JvmStatic
    fun write(input: InputStream, key: String): File {
        val file = File(directory, key)
        input.use { source ->
            file.outputStream().use { source.copyTo(it) }
        }
        return file
    }
}
