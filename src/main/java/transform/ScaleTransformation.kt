/*
 * A Glide bitmap transformation that resizes the source by fixed factors, whatever output size was
 * requested. The cache key, equality and hash all come from the class name and both factors, so
 * transformations with equal factors share cache entries.
 */
package transform

import android.graphics.Bitmap
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import java.security.MessageDigest

/** Scales the bitmap by [scaleX] in width and [scaleY] in height. */
class ScaleTransformation(private val scaleX: Float, private val scaleY: Float) : BitmapTransformation() {

    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
        // Truncation can reach zero for small factors, e.g. 3 px × 0.2 = 0.6 → 0; coerceAtLeast
        // raises this to 1 so createScaledBitmap never gets a zero size.
        val width = (toTransform.width * scaleX).toInt().coerceAtLeast(1)
        val height = (toTransform.height * scaleY).toInt().coerceAtLeast(1)
        // true turns on bilinear filtering while scaling.
        return Bitmap.createScaledBitmap(toTransform, width, height, true)
    }

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update("${javaClass.name}$scaleX.$scaleY".toByteArray())
    }

    override fun equals(other: Any?): Boolean =
        other is ScaleTransformation && other.scaleX == scaleX && other.scaleY == scaleY

    override fun hashCode(): Int = "${javaClass.name}$scaleX.$scaleY".hashCode()
}
