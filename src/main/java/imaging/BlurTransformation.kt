/*
 * A Glide transformation that draws the picture, tinted when a color is set, into a pooled bitmap
 * shrunk by the sampling factor, then stack-blurs that small copy. The cache key, equals and
 * hashCode combine the runtime class name with sampling, radius and color, so subclasses with
 * equal values stay apart.
 */
package imaging

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import dev.android.stackblur.StackBlurManager
import java.security.MessageDigest

/** Shrinks the bitmap by [sampling], blurs it with [radius] and, when [color] is not 0, tints it with that color. */
open class BlurTransformation(private val sampling: Int, private val radius: Int, private val color: Int) : BitmapTransformation() {

    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
        // Sampling of 0 or less counts as 1, so nothing divides by zero. For example, a 1000×600
        // source with sampling 4 gives a 250×150 buffer, and a 3×3 source with sampling 4 still
        // gets 1×1.
        val step = sampling.coerceAtLeast(1)
        val width = (toTransform.width / step).coerceAtLeast(1)
        val height = (toTransform.height / step).coerceAtLeast(1)
        val small = pool.get(width, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(small)
        // Scaling the canvas by 1/step lets the full-size source be drawn at 0,0 and land shrunk
        // inside the small buffer.
        canvas.scale(1f / step, 1f / step)
        val paint = Paint(Paint.FILTER_BITMAP_FLAG)
        if (color != 0) paint.colorFilter = PorterDuffColorFilter(color, PorterDuff.Mode.SRC_ATOP)
        canvas.drawBitmap(toTransform, 0f, 0f, paint)
        val blurred = StackBlurManager.process(small, radius)
        pool.put(small)
        return blurred
    }

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update("${javaClass.name}$sampling.$radius.$color".toByteArray())
    }

    override fun equals(other: Any?): Boolean =
        other is BlurTransformation && other.javaClass == javaClass &&
            other.sampling == sampling && other.radius == radius && other.color == color

    override fun hashCode(): Int = "${javaClass.name}$sampling.$radius.$color".hashCode()
}
