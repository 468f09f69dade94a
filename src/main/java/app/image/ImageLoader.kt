package app.image

import android.widget.ImageView
import com.bumptech.glide.Glide

/** Loads a cover (a path or uri string) into an image view with Glide. */
object ImageLoader {
    @JvmStatic
    fun load(path: String?, view: ImageView) {
        Glide.with(view).load(path).into(view)
    }
}
