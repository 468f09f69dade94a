/*
 * Shrinks a bitmap to a third of its size off the main thread, blurs it with StackBlurManager and
 * sets the result as the fragment's root background. The bitmap passed in is recycled, so the
 * caller must not use it afterwards.
 */
package musicplayer.musicapp.playmusic.mp3player.ui.backup.fragment

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.BitmapDrawable
import dev.android.stackblur.StackBlurManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class ApplyBlurBackgroundLambda(
    private val fragment: RestoreDeletingFragment,
    private val bitmap: Bitmap,
    private val radius: Int
) {
    suspend operator fun invoke() {
        val blurResult = withContext(Dispatchers.Default) {
            // Integer division is floored at 1 so tiny bitmaps still give a valid size; for
            // example, 1080x1920 becomes 360x640.
            val w = (bitmap.width / 3).coerceAtLeast(1)
            val h = (bitmap.height / 3).coerceAtLeast(1)
            val scaledBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(scaledBitmap)
            canvas.drawBitmap(
                bitmap,
                Rect(0, 0, bitmap.width, bitmap.height),
                Rect(0, 0, w, h),
                null
            )
            // The source is recycled only after it has been drawn into the smaller copy.
            bitmap.recycle()
            val blurred = StackBlurManager.process(scaledBitmap, radius)
            scaledBitmap.recycle()
            blurred
        }

        val binding = fragment.binding
        if (binding != null) {
            binding.rootLayout.background =
                BitmapDrawable(fragment.resources, blurResult)
        } else {
            // If the view was destroyed while the blur ran, nothing holds the result, so it is
            // recycled.
            blurResult.recycle()
        }
    }
}
