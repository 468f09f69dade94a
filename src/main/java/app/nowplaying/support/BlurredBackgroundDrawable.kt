/*
 * Draws a background from a primary drawable, falling back to a secondary drawable and then to a
 * solid black placeholder. Bounds, alpha and color filter go to all three layers, so whichever one
 * is drawn matches the others. Intrinsic size and opacity come from the primary drawable alone.
 */
package app.nowplaying.support

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import extensions.isBitmap
import strings.StringDecoder

class BlurredBackgroundDrawable(private val firstDrawable: Drawable?, private val secondDrawable: Drawable?) : Drawable() {
    companion object {
        private val TAG = StringDecoder.decode("", "")
    }

    /**
     * Created lazily, but onBoundsChange, setAlpha and setColorFilter also touch it, so it usually
     * exists before the first draw; its black matches the fill used when the secondary's draw
     * throws.
     */
    private val placeholderDrawable by lazy { ColorDrawable(Color.BLACK) }
    /**
     * Choice order: with no primary, the secondary is drawn only if isBitmap() accepts it, else
     * the placeholder; a BitmapDrawable primary is drawn only if isBitmap() accepts it, else the
     * same secondary-or-placeholder fallback; any other primary type is drawn directly with no
     * check.
     */
    override fun draw(canvas: Canvas) {
        val drawable1 = firstDrawable
        val drawable2 = secondDrawable
        when {
            drawable1 == null -> if (drawable2 != null && drawable2.isBitmap()) {
                // An exception from the secondary's draw is caught and replaced by a plain black
                // fill of the whole canvas.
                try {
                    drawable2.draw(canvas)
                } catch (e: Exception) {
                    canvas.drawColor(Color.BLACK)
                }
            } else {
                placeholderDrawable.draw(canvas)
            }

            drawable1 is BitmapDrawable -> {
                if (drawable1.isBitmap()) {
                    drawable1.draw(canvas)
                } else {
                    if (drawable2 != null && drawable2.isBitmap()) {
                        try {
                            drawable2.draw(canvas)
                        } catch (e: Exception) {
                            canvas.drawColor(Color.BLACK)
                        }
                    } else {
                        placeholderDrawable.draw(canvas)
                    }
                }
            }

            else -> {
                drawable1.draw(canvas)
            }
        }
    }

    /**
     * -1 reports no intrinsic size when there is no primary, so the view sizes this drawable from
     * its own bounds.
     */
    override fun getIntrinsicHeight() = firstDrawable?.intrinsicHeight ?: -1
    override fun getIntrinsicWidth() = firstDrawable?.intrinsicWidth ?: -1
    /**
     * Every layer gets the same rectangle, because any of them may be the one drawn next.
     */
    override fun onBoundsChange(bounds: Rect) {
        super.onBoundsChange(bounds)
        firstDrawable?.bounds = bounds
        secondDrawable?.bounds = bounds
        placeholderDrawable.bounds = bounds
    }

    override fun setAlpha(alpha: Int) {
        firstDrawable?.alpha = alpha
        secondDrawable?.alpha = alpha
        placeholderDrawable.alpha = alpha
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        firstDrawable?.colorFilter = colorFilter
        secondDrawable?.colorFilter = colorFilter
        placeholderDrawable.colorFilter = colorFilter
    }

    /**
     * With no primary, TRANSLUCENT is reported, so the view does not treat this drawable as
     * covering what is behind it.
     */
    override fun getOpacity(): Int = firstDrawable?.opacity ?: PixelFormat.TRANSLUCENT
}
