package bitmaps

import android.graphics.Bitmap
import android.graphics.Matrix

/** Bitmap scaling. */
object BitmapScaler {
    /** [bitmap] scaled by [scaleX] and [scaleY], or null when it cannot be made. */
    @JvmStatic
    fun scale(bitmap: Bitmap, scaleX: Float, scaleY: Float): Bitmap? = try {
        val matrix = Matrix().apply { postScale(scaleX, scaleY) }
        Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
    } catch (e: Exception) {
        e.printStackTrace()
        null
    }
}
