package cache

import android.content.Context
import com.bumptech.glide.Glide

/** Frees the images held in memory before a screen that changes how everything looks (language). */
object ImageCacheCleaner {
    @JvmStatic
    fun clear(context: Context) {
        Glide.get(context).clearMemory()
    }
}
