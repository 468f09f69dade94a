/*
 * Shows each stage of an image load in an ImageView: the placeholder on start and clear, the error
 * drawable on failure and the result on success.
 */
package app.image2

import android.graphics.drawable.Drawable
import android.widget.ImageView
import target.BaseTarget

class ImageViewTarget(view: ImageView, private val callback: ImageLoadListener?) : BaseTarget<ImageView, Drawable>(view) {
    override fun onResourceCleared(placeholder: Drawable?) {
        view.setImageDrawable(placeholder)
    }

    override fun onResourceReady(resource: Drawable) {
        view.setImageDrawable(resource)
        // Only a successful load notifies the optional listener.
        callback?.onImageLoaded()
    }

    override fun onLoadFailed(errorDrawable: Drawable?) {
        view.setImageDrawable(errorDrawable)
    }

    override fun onLoadStarted(placeholder: Drawable?) {
        view.setImageDrawable(placeholder)
    }
}
