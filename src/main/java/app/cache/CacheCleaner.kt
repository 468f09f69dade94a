package app.cache

import android.content.ComponentCallbacks2
import android.content.Context
import com.bumptech.glide.Glide

/** Frees the image memory cache that the screen before left behind. */
object CacheCleaner {
    @JvmStatic
    fun clean(context: Context) {
        Glide.get(context).trimMemory(ComponentCallbacks2.TRIM_MEMORY_MODERATE)
    }
}
