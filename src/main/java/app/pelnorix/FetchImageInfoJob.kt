/*
 * Downloads the image at the URL and reads only its pixel size, returning the file with its width
 * and height, or null when no file arrives, the size can't be read or an exception is caught.
 */
package app.pelnorix

import android.app.Activity
import android.graphics.BitmapFactory
import java.io.File

suspend fun fetchImageInfoJob(dialog: NetPicUseDialog, activity: Activity, url: String): NetPicUseDialog.ImageInfo? {
    return try {
        val imageFile: File? = NetPicUseDialog.loadImageFile(dialog, activity, url)
        try {
            if (imageFile != null) {
                // Read only the image bounds, without decoding the pixels
                val options = BitmapFactory.Options()
                options.inJustDecodeBounds = true
                BitmapFactory.decodeFile(imageFile.absolutePath, options)
                val width = options.outWidth
                val height = options.outHeight
                // BitmapFactory leaves outWidth and outHeight at -1 when the file can't be decoded
                // as an image, so either -1 yields no ImageInfo.
                if (width != -1 && height != -1) {
                    NetPicUseDialog.ImageInfo(imageFile, width, height)
                } else null
            } else null
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    } catch (e: Exception) {
        e.printStackTrace()
        null
    }
}
