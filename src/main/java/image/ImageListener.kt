/*
 * Adapts an overridable listener to Glide: asRequestListener wraps this object in a
 * RequestListener whose two callbacks forward to the open methods. Subclasses override only what
 * they need, and ImageLoader attaches the wrapper to its request.
 */
package image

import android.graphics.drawable.Drawable
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

/** Hears how an image load of ImageLoader ends; both methods do nothing unless overridden. */
open class ImageListener {

    open fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>?, isFirstResource: Boolean) {}

    open fun onResourceReady(
        resource: Drawable?,
        model: Any?,
        target: Target<Drawable>?,
        dataSource: DataSource?,
        isFirstResource: Boolean
    ): Boolean = false

    /** This listener as a Glide request listener. */
    fun asRequestListener(): RequestListener<Drawable> = object : RequestListener<Drawable> {
        override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
            this@ImageListener.onLoadFailed(e, model, target, isFirstResource)
            // Returning false lets Glide go on with its own failure handling, whatever the
            // subclass did.
            return false
        }

        // The subclass's result goes back to Glide; true tells Glide the resource was handled, so
        // Glide does not set it on the target itself.
        override fun onResourceReady(
            resource: Drawable,
            model: Any,
            target: Target<Drawable>?,
            dataSource: DataSource,
            isFirstResource: Boolean
        ): Boolean = this@ImageListener.onResourceReady(resource, model, target, dataSource, isFirstResource)
    }
}
