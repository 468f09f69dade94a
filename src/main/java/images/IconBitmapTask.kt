package images

import android.graphics.Bitmap
import android.view.View

/** Shows a downloaded ad icon ([kind] 0): [bitmap] goes into the request's view. */
class IconBitmapTask(
    @JvmField val kind: Int,
    @JvmField val request: AdImageHelper.ImageRequest,
    @JvmField val bitmap: Bitmap
) : Runnable {
    override fun run() {
        synchronized(request.lock) {
            try {
                request.view.setImageBitmap(bitmap)
                request.view.visibility = View.VISIBLE
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
