package image

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions

/** Loads a model (a song's cover and so on) into an image view with Glide. */
object ImageLoader {
    @JvmStatic
    fun load(view: ImageView, options: RequestOptions, model: Any?, listener: ImageListener?) {
        Glide.with(view)
            .load(model)
            .apply(options)
            .listener(listener?.asRequestListener())
            .into(view)
    }
}
