/*
 * Saves a bitmap as a JPEG file and hands the file's absolute path to a callback. The class is
 * itself a suspend function of a coroutine scope, so invoking it runs the whole write.
 */
package bitmaps

import kotlinx.coroutines.CoroutineScope as E_2
import android.graphics.Bitmap
import app.theme.viewmodel.ApplyThemeCoroutine.ApplyThemeCallback
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

class SaveBitmapCoroutine(
    val directory: String,
    val fileName: String,
    val bitmap: Bitmap,
    val callback: ApplyThemeCallback,
) : suspend (E_2) -> Any {

    override suspend fun invoke(scope: E_2): Any {
        val file: File = File(directory, fileName)
        var outputStream: FileOutputStream? = null
        // Stays false unless compress reports success, and it alone decides whether the callback
        // fires in the finally block.
        var written = false

        return try {
            // Replace any previous file with the same name
            if (file.exists()) {
                file.delete()
            }

            outputStream = FileOutputStream(file)
            // Quality 100 is the top of JPEG's 0 to 100 range, and the returned flag becomes the
            // result of invoke.
            written = bitmap.compress(
                Bitmap.CompressFormat.JPEG,
                100,
                outputStream
            )
            written
        } catch (e: IOException) {
            e.printStackTrace()
            // If the stream fails to open or the write throws, the result is Unit rather than a
            // Boolean, and written stays false, so no callback fires.
            Unit
        } finally {
            try {
                outputStream?.close()
                val absolutePath: String = file.absolutePath
                if (written) callback.onSuccess(absolutePath)
            } catch (e1: IOException) {
                e1.printStackTrace()
            }
        }
    }
}
