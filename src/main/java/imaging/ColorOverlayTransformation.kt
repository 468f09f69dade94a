/*
 * A Glide transformation that copies the picture into a pooled bitmap of the same size and paints
 * one color over all of it. The cache key, equals and hashCode use the runtime class name and the
 * color.
 */
package imaging

import android.graphics.Bitmap
import android.graphics.Canvas
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import java.security.MessageDigest

/** Draws [color] over the whole bitmap (a translucent color darkens or tints it). */
open class ColorOverlayTransformation(private val color: Int) : BitmapTransformation() {

    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
        // A source whose config is null falls back to ARGB_8888.
        val config = toTransform.config ?: Bitmap.Config.ARGB_8888
        val result = pool.get(toTransform.width, toTransform.height, config)
        val canvas = Canvas(result)
        canvas.drawBitmap(toTransform, 0f, 0f, null)
        // drawColor blends over what is already drawn, so the color's alpha decides how much of
        // the picture shows through; an opaque color hides it completely.
        canvas.drawColor(color)
        return result
    }

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update("${javaClass.name}$color".toByteArray())
    }

    override fun equals(other: Any?): Boolean =
        other is ColorOverlayTransformation && other.javaClass == javaClass && other.color == color

    override fun hashCode(): Int = "${javaClass.name}$color".hashCode()
}
