/*
 * Fills a native ad's icon view from the ad's drawable, or starts a download thread when only a
 * URI is given, and hides the view when neither exists. Hiding goes through runOnMainThread, which
 * runs inline on the main looper and posts to it otherwise.
 */
package images

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.ImageView
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView

object AdImageHelper {

    // Icon view to hide or fill, guarded by the caller's lock
    class ImageRequest(val lock: Any, val view: ImageView)

    fun hideView(request: ImageRequest) {
        runOnMainThread(UiActionRunnable(request, 0))
    }

    fun runOnMainThread(runnable: Runnable) {
        // If the looper check throws, the runnable is treated as off-main and posted rather than
        // run inline.
        val myLooper: Boolean = try {
            Looper.myLooper() == Looper.getMainLooper()
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
        if (myLooper) {
            runnable.run()
        } else {
            Handler(Looper.getMainLooper()).post(WrappedRunnable(runnable, 0))
        }
    }

    fun bindNativeAdIcon(context: Context, ad: NativeAd, view: NativeAdView, lock: Any) {
        val icon = ad.icon
        if (icon != null && view.iconView is ImageView) {
            val iconView = view.iconView as ImageView
            if (icon.drawable != null) {
                iconView.setImageDrawable(icon.drawable)
                return
            }
            val uri = icon.uri
            val url = if (uri != null) uri.toString() else null
            if (url != null) {
                // The download thread receives the same request, so its later hide or fill reaches
                // this view under the same lock.
                Thread(BackgroundTask(url, context, ImageRequest(lock, iconView), 0)).start()
            } else {
                iconView.visibility = View.GONE
            }
        } else {
            view.iconView?.visibility = View.GONE
        }
    }
}
