package app.image2

import android.graphics.drawable.Drawable
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

/**
 * Glide request listener with empty defaults: subclasses override what they need. A failed load
 * also reaches [onFailed]; [onLoadStarted] runs when the load is started, [onImageLoaded] when the
 * image is set.
 */
abstract class ImageLoadListener : RequestListener<Drawable> {

    open fun onLoadStarted() {}

    open fun onImageLoaded() {}

    open fun onFailed(e: GlideException?, model: Any?, target: Target<Drawable>?, isFirstResource: Boolean) {}

    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
        onFailed(e, model, target, isFirstResource)
        return false
    }

    override fun onResourceReady(
        resource: Drawable,
        model: Any,
        target: Target<Drawable>?,
        dataSource: DataSource,
        isFirstResource: Boolean
    ): Boolean = false
}
