package app.file

import java.io.File

/** File copy and read helpers. */
object FileUtils {

    /** Copies [source] to [target], replacing it; the target's folders are made when missing. */
    @JvmStatic
    fun copyFile(source: File, target: File): File = source.copyTo(target, overwrite = true)

    /** The file's text, read as UTF-8. */
    @JvmStatic
    fun readText(file: File): String = file.readText()
}
