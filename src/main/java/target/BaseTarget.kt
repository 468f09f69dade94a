package target

import android.graphics.drawable.Drawable
import android.view.View
import com.bumptech.glide.request.target.ViewTarget
import com.bumptech.glide.request.transition.Transition

/** A Glide target bound to a view: the loaded resource arrives without its transition, and a cleared load is reported. */
@Suppress("DEPRECATION")
abstract class BaseTarget<T : View, Z : Any>(view: T) : ViewTarget<T, Z>(view) {

    abstract fun onResourceReady(resource: Z)

    open fun onResourceCleared(placeholder: Drawable?) {}

    override fun onResourceReady(resource: Z, transition: Transition<in Z>?) {
        onResourceReady(resource)
    }

    override fun onLoadCleared(placeholder: Drawable?) {
        super.onLoadCleared(placeholder)
        onResourceCleared(placeholder)
    }
}
