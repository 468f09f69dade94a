package app.crypto

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import strings.StringDecoder
import java.io.ByteArrayOutputStream

object ImageCompressor {

    val TAG: String = StringDecoder.i("", "")

    /**
     * Compresses raw image bytes to a JPEG.
     *
     * Steps:
     *  1. Decode bounds only to get source dimensions
     *  2. Calculate power-of-2 in-sample size so that longest edge <= 600 px
     *  3. Decode the sampled bitmap into ARGB_8888
     *  4. If its longest edge is still over 300 px, do a filtered downscale to 300 px
     *  5. Compress to JPEG at quality 85
     *  6. Return JPEG bytes, failing if they exceed 1,500,000 bytes
     *
     * Every intermediate Bitmap is recycled as soon as it is no longer needed
     * to release native memory.
     */
    fun compressJpeg(imageBytes: ByteArray): ByteArray {
        // Step 1: Decode bounds only
        val boundsOptions = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.size, boundsOptions)
        val srcWidth  = boundsOptions.outWidth
        val srcHeight = boundsOptions.outHeight

        if (srcWidth <= 0 || srcHeight <= 0) {
            throw IllegalArgumentException(
                StringDecoder.i("", "") + srcWidth + "" + srcHeight
            )
        }

        // Step 2: Power-of-2 in-sample size
        val longEdge = maxOf(srcWidth, srcHeight)
        var sampleSize = 1
        while (longEdge / sampleSize > 600) {
            sampleSize *= 2
        }

        // Step 3: Decode at reduced size
        val decodeOptions = BitmapFactory.Options().apply {
            inSampleSize  = sampleSize
            inPreferredConfig = Bitmap.Config.ARGB_8888
        }
        val sampledBitmap: Bitmap = BitmapFactory.decodeByteArray(
            imageBytes, 0, imageBytes.size, decodeOptions
        ) ?: throw IllegalStateException(StringDecoder.i("", ""))

        var finalBitmap: Bitmap = sampledBitmap

        try {
            // Step 4: Precise downscale if still over long edge limit
            val currentLongEdge = maxOf(finalBitmap.width, finalBitmap.height)
            if (currentLongEdge > 300) {
                val ratio  = 300.0 / currentLongEdge
                val destW  = (finalBitmap.width  * ratio).toInt()
                val destH  = (finalBitmap.height * ratio).toInt()
                val scaled = Bitmap.createScaledBitmap(finalBitmap, destW.coerceAtLeast(1), destH.coerceAtLeast(1), true)
                if (scaled !== finalBitmap) {
                    finalBitmap.recycle()
                }
                finalBitmap = scaled
            }
        } catch (e: Throwable) {
            // If scaling fails, free the decoded bitmap to avoid leaking the native allocation
            finalBitmap.recycle()
            throw e
        }

        // Step 5: Compress to JPEG
        val outputStream = ByteArrayOutputStream()
        try {
            finalBitmap.compress(Bitmap.CompressFormat.JPEG, 85, outputStream)
        } finally {
            // Recycle bitmap immediately — frees native memory
            finalBitmap.recycle()
        }

        // Step 6: Return the JPEG bytes unless they are too large
        val result = outputStream.toByteArray()

        check(result.size <= 1_500_000) {
            StringBuilder().append(StringDecoder.i("", "")).append(result.size).append('B').toString()
        }

        return result
    }
}
