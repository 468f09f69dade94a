/*
 * A Glide bitmap transformation that centre-crops to the target size and then, for a positive
 * radius, rounds the corners. The cache key, equals and hashCode depend only on the radius, so
 * instances with the same radius share cached results.
 */
package imagetransform

import android.graphics.Bitmap
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import com.bumptech.glide.load.resource.bitmap.TransformationUtils
import java.security.MessageDigest

/** Crops a picture to the requested size from its centre and rounds its corners by [radiusPx]. */
class CropTransform(private val radiusPx: Int) : BitmapTransformation() {

    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
        val cropped = TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight)
        // A radius of 0 or less skips rounding and returns the crop as it is.
        return if (radiusPx > 0) TransformationUtils.roundedCorners(pool, cropped, radiusPx) else cropped
    }

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update("imagetransform.CropTransform$radiusPx".toByteArray())
    }

    override fun equals(other: Any?): Boolean = other is CropTransform && other.radiusPx == radiusPx

    override fun hashCode(): Int = 31 * CropTransform::class.java.name.hashCode() + radiusPx
}
