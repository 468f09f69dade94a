package app.drawable

import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import com.bumptech.glide.load.engine.Initializable
import com.bumptech.glide.load.engine.Resource

/** A decoded bitmap handed out as a [BitmapDrawable]; the drawable is made each time it is asked for. */
class LazyDrawableResource(
    private val resources: Resources?,
    private val bitmapResource: Resource<*>
) : Resource<BitmapDrawable>, Initializable {

    override fun getResourceClass(): Class<BitmapDrawable> = BitmapDrawable::class.java

    override fun get(): BitmapDrawable = BitmapDrawable(resources, bitmapResource.get() as Bitmap)

    override fun getSize(): Int = bitmapResource.size

    override fun recycle() = bitmapResource.recycle()

    override fun initialize() {
        (bitmapResource as? Initializable)?.initialize()
    }
}
